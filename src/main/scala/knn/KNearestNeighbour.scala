/*
 * Classifies a fixed test point by k-nearest neighbours with k of 3. Each space-separated training
 * line gives three numeric attributes and a label. Euclidean distances are computed in Spark, and
 * the most frequent label among the three closest rows is printed.
 */
package knn

import org.apache.spark.sql.SparkSession

object KNearestNeighbour {

  def func(line: String): Array[String] = {
    val arr = line.split(",")
    val label = arr(3)
    return Array(arr(0), arr(1), arr(2))

  }

  /**
   * Loops over train's length, so test needs at least that many elements. Non-numeric strings
   * throw NumberFormatException.
   */
  def distance(train: Array[String], test: Array[String]): Double = {
    var dis: Double = 0.0
    for (i <- 0 to train.length - 1) {
      dis = dis + math.pow(train(i).toDouble - test(i).toDouble, 2)
    }
    return math.sqrt(dis)
  }

  def main(args: Array[String]) {
    val spark = SparkSession.builder().appName("knn").master("local").getOrCreate()
    val sc = spark.sparkContext
    val trainRDD = sc.textFile(args.headOption.getOrElse("data/train.txt"))
    val test = Array("2", "3", "11")
    val distRDD = trainRDD.map( line =>line.split(" ") ).map( line => {
      val trainAttr = Array(line(0),line(1),line(2))
      // Packs distance and label into one "distance,label" string, which the sort step splits
      // apart again.
      distance(trainAttr,test).toString+","+line(3)
    })
    //get the k nearest neighbour
    val kNearest = distRDD.sortBy(line=>line.split(",")(0).toDouble ).map(line=>line.split(",")(1)).take(3).toList

    // Tallies votes per label and takes the largest count.
    val maxLabel = sc.parallelize(kNearest).map(label=>(label,1)).reduceByKey(_+_).sortBy(pair=>pair._2,false).take(1).toList
    print(maxLabel(0)._1 + "-------------------------")
  }

}
