/*
 * Reads a text file with a local Spark session and prints each line as a list of its
 * space-separated fields.
 */
package demo

import org.apache.spark.sql.SparkSession

object Demo2 {
  def main(args: Array[String]): Unit = {
    val spark=SparkSession
      .builder()
      .appName("demo")
      .master("local")
      .getOrCreate()
    val stuRDD=spark.sparkContext.textFile(args.headOption.getOrElse("data/train.txt"))
      .map(x=>x.split(" "))
      .map(x=>x.toList)
    stuRDD.foreach(println(_))
  }
}
