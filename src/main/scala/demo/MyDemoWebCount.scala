/*
 * Counts requests per page in an access log with Spark and prints (page, count) pairs, most
 * frequent first. The log path is the first argument, or a bundled sample file if none is given.
 */
package demo

import org.apache.spark.{SparkConf, SparkContext}

object MyDemoWebCount {
  def main(args: Array[String]): Unit = {
    val conf = new SparkConf().setAppName("MyDemoWebCount").setMaster("local")
    val sc = new SparkContext(conf)

    val rdd1 = sc.textFile(args.headOption.getOrElse("data/localhost_access_log.2017-07-30.txt"))
    val rdd2 = rdd1.map(line=>{
      val index1 = line.indexOf("/")
      val index2 = line.lastIndexOf("/")
      val subLine = line.substring(index1 + 1,index2)
      val index3 = subLine.lastIndexOf("/")
      val index4 = subLine.lastIndexOf(" ")
      // The page name is the text between the last slash and the last space. For example, "GET
      // /app/index.jsp HTTP/1.1" gives the segment "app/index.jsp HTTP", which yields "index.jsp".
      val jspName = subLine.substring(index3+1,index4)
      (jspName,1)
    })

    val result = rdd2.reduceByKey(_+_)
    val sortedResult = result.sortBy(eachPair=>eachPair._2,false)
    print(sortedResult.collect().toBuffer)

    sc.stop()
  }
}
