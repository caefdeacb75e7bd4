/*
 * Prints a four-element array as a buffer, then through a local comma-separated formatter.
 */
package demo

object Demo1 {
  def main(args: Array[String]): Unit = {
    val arr=Array(1,2,3,4)
    print(arr.toBuffer)
    def toString(array: Array[Int]): Unit ={
      print("Array[")
      for(a<-array){
          print(a+",")
      }
      print("]")
    }
    toString(arr)
  }
}
