/*
 * Runs a local Spark job that averages the fourth tab-separated field of each line per third-field
 * key, prints only the averages in key order, and then prints how many there are.
 */
package demo

import org.apache.spark.{SparkConf, SparkContext}

object Group {
  def main(args: Array[String]): Unit = {
     System.setProperty("hadoop.home.dir", "E:\\scalaCode\\winutil\\hadoop-2.4.1\\hadoop-2.4.1\\")
    val conf=new SparkConf()
    conf.setAppName("Wow My fisrt Spark App")
    conf.setMaster("local")
    val sc=new SparkContext(conf)
    val data=sc.textFile(args.headOption.getOrElse("data/1.csv"))
    //求季节的平均值
    val mapRDD = data.map(x => x.split("\t").toList)
      .map(x => (x(2), x(3).toDouble))
    // Values 2.0 and 4.0 under one key give 6.0/2 = 3.0.
    val groupRDD=mapRDD.groupByKey().sortByKey()
      .map(x=>(x._2.toList,x._2.toList.length))
      .map(x=>(x._1.reduce(_+_))/x._2
        )
    groupRDD.foreach(println(_))
    // count runs a second job over the same input.
    print(groupRDD.count())
  }
}
