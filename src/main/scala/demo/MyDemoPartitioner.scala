/*
 * Groups access-log lines so each distinct request name lands in its own output partition. main
 * takes a name from each line, collects the distinct names to the driver, builds the partitioner
 * from them, repartitions the (name, line) pairs and writes them out. The partitioner numbers
 * names in collected order, so the partition count equals the number of distinct names.
 */
package demo

import org.apache.spark.{Partitioner, SparkConf, SparkContext}

import scala.collection.mutable

/*
 * 通过spark自定义分区,实现把每一个学科的数据放入一个文件中
 * 学科从文件中获取
 */
object MyDemoPartitioner {
  def main(args: Array[String]): Unit = {

    System.setProperty("hadoop.home.dir", "E:\\scalaCode\\winutil\\hadoop-2.4.1\\hadoop-2.4.1\\")
    val conf = new SparkConf().setAppName("MyPartition").setMaster("local")
    val sc: SparkContext = new SparkContext(conf)

    val rdd1 = sc.textFile(args.headOption.getOrElse("data/localhost_access_log.2017-07-30.txt"))
    //先获取包含某个jspName的数据
    val rdd2 = rdd1.map(line => {
      val index1: Int = line.indexOf("/")
      val index2: Int = line.lastIndexOf("/")
      val subLine: String = line.substring(index1 + 1, index2) //java/java/ajax.jsp?id=1 HTTP/1.1
      val index3: Int = subLine.lastIndexOf("/")
      val index4: Int = subLine.lastIndexOf(" ")
      // For a line containing "/java/java/ajax.jsp?id=1 HTTP/1.1", subLine is
      // "java/java/ajax.jsp?id=1 HTTP", and slicing between its last slash and last space gives
      // "ajax.jsp?id=1".
      val jspName: String = subLine.substring(index3 + 1, index4) //虽然包含了?id=1,但是不影响结果,因为只是一个分区的规则,不会影响原始数据
      (jspName, line)
    })

    val allJspName: Array[String] = rdd2.map(x => x._1).distinct().collect()

    //自定义分区器(分区编号,数据,返回器)
    val myPartition: MyPartitionerRule = new MyPartitionerRule(allJspName)

    //使用自定义的分区器
    val rdd4 = rdd2.partitionBy(myPartition)
    rdd4.saveAsTextFile(args.lift(1).getOrElse("target/temp"))

    sc.stop()
  }
}

/**
  * 自定义分区器
  * @param allJspName 所有的jspName,每个对应一个分区
  */
class MyPartitionerRule(allJspName: Array[String]) extends Partitioner{
  //传进来的数据进行分区,自定义规则
  val partitionMap = new mutable.HashMap[String, Int]()//可变集合
  var partID=0//从0开始编号(分区id编号)
  for (jspName <- allJspName){
    partitionMap.put(jspName,partID)
    partID+=1
  }

  //指定分区的数量
  override def numPartitions: Int = partitionMap.size
  //根据传入的key(有`key`=>`value`组成,就是根据`key`),返回数据应该所在的分区编号
  override def getPartition(key: Any): Int = {
    // Keys not in the map fall back to partition 0.
    partitionMap.getOrElse(key.toString,0)
  }
}
