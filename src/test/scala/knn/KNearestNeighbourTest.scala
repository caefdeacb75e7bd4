/*
 * Checks KNearestNeighbour's printed result on a small labelled training file and tests its
 * distance and func helpers on their own.
 */
package knn

import demo.DemoTest.{run, write}
import org.junit.Assert._
import org.junit.Test

class KNearestNeighbourTest {
  @Test def printsMostFrequentLabelOfTheThreeNearest(): Unit = {
    val train = write("2 3 10 X", "9 9 9 Y", "2 3 13 Y", "2 3 12 X", "8 8 8 Y", "7 7 7 Y")
    assertEquals("X-------------------------", run(KNearestNeighbour.main, train))
  }

  @Test def distanceIsEuclidean(): Unit = {
    assertEquals(1.0, KNearestNeighbour.distance(Array("1", "3", "11"), Array("2", "3", "11")), 1e-9)
    // The shorter array sets the length compared: sqrt(3²+4²) is 5, and the third field 9 is
    // ignored.
    assertEquals(5.0, KNearestNeighbour.distance(Array("0", "0"), Array("3", "4", "9")), 1e-9)
  }

  @Test def funcTakesTheFirstThreeFields(): Unit =
    // "1,2,3,A" is split on commas and the label A is dropped, leaving three fields.
    assertArrayEquals(Array[AnyRef]("1", "2", "3"), KNearestNeighbour.func("1,2,3,A").toArray[AnyRef])
}
