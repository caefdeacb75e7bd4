package demo

import org.apache.spark.sql.SparkSession

object Demo2 {
  def main(args: Array[String]): Unit = {
    val spark=SparkSession
      .builder()
      .appName("demo")
      .master("local")
      .getOrCreate()
    // Each line is split on single spaces, so every record becomes a list of fields.
    val stuRDD=spark.sparkContext.textFile("C:\\Users\\demo_user\\Desktop\\learning\\Chapter 10\\CH 10.2 - KNearestNeighbour\\src\\train.txt")
      .map(x=>x.split(" "))
      .map(x=>x.toList)
    stuRDD.foreach(println(_))
  }
}
