/*
 * Splits four strings into two partitions of two, prints each value tagged with its partition
 * index, then folds them with aggregate.
 */
package demo

import org.apache.spark.{SparkConf, SparkContext}

object RDD_Demo {
  /*
   *想要知道一个分区中有多少数据
   * 因为创建rdd的时候,并没有指定分区,所以分区时候是有默认值的
   *
   * 需求:将"12", "326", "345", "12"放入两个分区中
   *
   * 注意:
   * 该api主要是作为调试查看之用,不要用其做其它方面使用
   */
  def main(args: Array[String]): Unit = {
    System.setProperty("hadoop.home.dir", "E:\\scalaCode\\winutil\\hadoop-2.4.1\\hadoop-2.4.1\\")
    val conf = new SparkConf().setAppName("MyPartition").setMaster("local")
    val sc: SparkContext = new SparkContext(conf)

    //设置为有两个分区
    val rdd1=sc.parallelize(List("12", "326", "345", "12"),2)

    //对rdd每个分区的每个数据,都是应用一个函数(可以自定义)
    //定义一个自定义分函数
    def fun(index: Int, iter: Iterator[String]): Iterator[String] = {
      iter.map(x => "[ partID:" + index +",value=" + x + "]")
    }
    val rdd2=rdd1.mapPartitionsWithIndex(fun)
    print(rdd2.collect().toList)

    //aggregate是行为触发算子
    //分区内取长度的最小值,分区间拼接字符串
    val result = rdd1.aggregate("")((x,y) => math.min(x.length, y.length).toString, (x,y) => x + y)
    print(result+"================")
  }
}
