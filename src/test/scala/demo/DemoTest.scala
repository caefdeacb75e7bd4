/*
 * Tests the demo Spark programs by running each one's main and comparing its printed text with
 * fixed strings, and checks two smaller pieces directly: MyPartitionerRule's page-to-partition
 * mapping and the files MyDemoPartitioner writes. The companion object's run and write helpers are
 * shared with other test classes.
 */
package demo

import java.io.{ByteArrayOutputStream, File}
import java.nio.file.Files

import org.apache.spark.{SparkConf, SparkContext}
import org.junit.Assert._
import org.junit.Test

import scala.collection.JavaConverters._
import scala.io.Source

object DemoTest {
  /** Runs a program's main and returns what it printed, then stops the Spark context it may leave running. */
  def run(main: Array[String] => Unit, args: String*): String = {
    val out = new ByteArrayOutputStream()
    // Console.withOut only captures output printed through Scala's Console, so the expected
    // strings cover println/print calls and not anything written straight to System.out.
    Console.withOut(out)(main(args.toArray))
    // Only one SparkContext may be active per JVM, so this gets the context the program left
    // running (or makes a fresh local one) and stops it so the next test can start its own.
    SparkContext.getOrCreate(new SparkConf().setMaster("local").setAppName("test")).stop()
    out.toString("UTF-8")
  }

  /** Writes the lines to a new temporary file and returns its path. */
  def write(lines: String*): String = {
    val file = Files.createTempFile("input", ".txt")
    Files.write(file, lines.asJava)
    file.toString
  }
}

class DemoTest {
  import DemoTest._

  private def log(page: String) =
    "127.0.0.1 - - [30/Jul/2017:12:53:43 +0800] \"GET /web/" + page + " HTTP/1.1\" 200 713"
  /**
   * JUnit makes a new instance for each test, so each test that uses this file writes its own
   * copy; a.jsp appears once, b.jsp twice and c.jsp?id=1 three times.
   */
  private lazy val logFile = write(log("a.jsp"), log("b.jsp"), log("c.jsp?id=1"), log("b.jsp"), log("c.jsp?id=1"), log("c.jsp?id=1"))

  @Test def demo2PrintsEachLineAsAListOfFields(): Unit =
    assertEquals("List(1, 2, 3, A)\nList(4, 5, 6, B)\n", run(Demo2.main, write("1 2 3 A", "4 5 6 B")))

  @Test def groupPrintsAveragesInKeyOrderThenCount(): Unit =
    // Spring averages 3 to 3.0 and summer averages (6+8)/2 to 7.0; spring prints first by key
    // order, then 2 distinct keys.
    assertEquals("3.0\n7.0\n2", run(Group.main, write("1\td\tsummer\t6", "2\td\tspring\t3", "3\td\tsummer\t8")))

  @Test def webCountPrintsHitsPerPageMostFirst(): Unit =
    assertEquals("ArrayBuffer((c.jsp?id=1,3), (b.jsp,2), (a.jsp,1))", run(MyDemoWebCount.main, logFile))

  @Test def partitionerWritesOneFilePerPage(): Unit = {
    val out = new File(Files.createTempDirectory("out").toFile, "temp")
    run(MyDemoPartitioner.main, logFile, out.getPath)
    // Only part- files are read, so Spark's marker files in the output directory are skipped.
    val files = out.listFiles().filter(_.getName.startsWith("part-")).map(f => Source.fromFile(f).getLines().toList)
    // Each output line begins "(page,", so cutting at the first comma yields the page; one
    // distinct page per file means no file mixes pages.
    val pages = files.map(_.map(_.takeWhile(_ != ',')).distinct)
    assertEquals(Set(List("(a.jsp"), List("(b.jsp"), List("(c.jsp?id=1")), pages.toSet)
    // File sizes 1, 2 and 3 match the hit counts of a.jsp, b.jsp and c.jsp?id=1.
    assertEquals(List(1, 2, 3), files.map(_.size).sorted.toList)
  }

  @Test def partitionerRuleGivesEachNameAPartitionAndUnknownKeysZero(): Unit = {
    val rule = new MyPartitionerRule(Array("a.jsp", "b.jsp", "c.jsp"))
    assertEquals(3, rule.numPartitions)
    // d.jsp is not in the name array, so it falls back to partition 0.
    assertEquals(List(0, 1, 2, 0), List("a.jsp", "b.jsp", "c.jsp", "d.jsp").map(rule.getPartition))
  }

  @Test def rddDemoPrintsValuesPerPartitionThenAggregate(): Unit =
    assertEquals("List([ partID:0,value=12], [ partID:0,value=326], [ partID:1,value=345], [ partID:1,value=12])11================",
      run(RDD_Demo.main))

  @Test def demo1PrintsTheArrayInBothForms(): Unit =
    assertEquals("ArrayBuffer(1, 2, 3, 4)Array[1,2,3,4,]", run(Demo1.main))
}
