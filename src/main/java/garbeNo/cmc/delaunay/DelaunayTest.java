/*
 * Prints one period of a DelaunayConformal curve as "y metric" lines on standard output. The
 * weight and sample count come from the two arguments, and the period is available right after
 * construction because the constructor runs init.
 */
package garbeNo.cmc.delaunay;

class DelaunayTest {

   // usage : DelaunayTest [u] [samples]
   public static void main(String argv[]) {
      // Any argument count other than two throws a RuntimeException with the message "usage".
      if (argv.length != 2) {
         throw new RuntimeException("usage");
      }
      double weight = Double.parseDouble(argv[0]);
      int count = Integer.parseInt(argv[1]);
      DelaunayConformal curve
         = new DelaunayConformal(weight);
      curve.setTStart(0.0);
      curve.setTEnd(curve.getPeriod());
      curve.setCount(count);
      curve.update();
      double[] points = curve.getPoints();
      for (int i = 0; i < 2*count; i+=2) {
         System.out.println("" + points[i] + " " + points[i+1]);
      }
   }

}
