/*
 * Applies affine maps to 3D vertex data held in a Surface, reading the vertex array as consecutive
 * x, y, z triples. transform rewrites the vertices in place using a 3x3 matrix plus an offset.
 * reflect builds a new Surface from the input, fills it with the mirror image across a plane, and
 * then reverses each face's vertex order. Both methods reject surfaces whose vertex stride is not
 * 3.
 */
package garbeNo.cmc.surface;

public class SurfaceTransform {
  public static void transform(Surface surface, double matrix[][], double[] offset) {
    if (surface.getVertexStride() != 3) throw new IllegalArgumentException();
    if (matrix.length !=3 || matrix[0].length !=3 || offset.length != 3) throw new IllegalArgumentException();
    double vertices[] = surface.getVertex();
    int n = vertices.length;
    for (int i=0; i<n; i+=3) {
      // All three results go into locals before any write, so y and z still use the original x.
      // For example, the identity matrix with offset (1,0,0) maps (2,3,4) to (3,3,4).
      double x = (matrix[0][0]*vertices[i+0] + matrix[0][1]*vertices[i+1] + matrix[0][2]*vertices[i+2] + offset[0]);
      double y = (matrix[1][0]*vertices[i+0] + matrix[1][1]*vertices[i+1] + matrix[1][2]*vertices[i+2] + offset[1]);
      double z = (matrix[2][0]*vertices[i+0] + matrix[2][1]*vertices[i+1] + matrix[2][2]*vertices[i+2] + offset[2]);
      vertices[i+0] = x;
      vertices[i+1] = y;
      vertices[i+2] = z;
    }    
  }
  public static Surface reflect(Surface surface, double[] plane) {
    Surface ans = new Surface(surface);
    if (surface.getVertexStride() != 3) throw new IllegalArgumentException();
    // The plane is (A,B,C,d) for Ax+By+Cz+d=0, and its first three entries must not all be zero.
    // Normalizing turns the matrix below into I-2nn^T with offset -2dn. For example, (0,0,2,-2)
    // becomes z=1, and a point at z=3 maps to z=-1.
    double length = Math.sqrt(plane[0]*plane[0] + plane[1]*plane[1] + plane[2]*plane[2]);
    double A = plane[0]/length;
    double B = plane[1]/length;
    double C = plane[2]/length;
    double d = plane[3]/length;
    double m00 = 1-2*A*A;
    double m01 = -2*A*B;
    double m02 = -2*A*C;
    double m10 = -2*A*B;
    double m11 = 1-2*B*B;
    double m12 = -2*B*C;
    double m20 = -2*A*C;
    double m21 = -2*B*C;
    double m22 = 1-2*C*C;
    double t0 = -2*A*d;
    double t1 = -2*B*d;
    double t2 = -2*C*d;
    for (int v=0; v<surface.getVertex().length; v+=3) {
      ans.getVertex()[v+0] = m00*surface.getVertex()[v+0] + m01*surface.getVertex()[v+1] + m02*surface.getVertex()[v+2] + t0;
      ans.getVertex()[v+1] = m10*surface.getVertex()[v+0] + m11*surface.getVertex()[v+1] + m12*surface.getVertex()[v+2] + t1;
      ans.getVertex()[v+2] = m20*surface.getVertex()[v+0] + m21*surface.getVertex()[v+1] + m22*surface.getVertex()[v+2] + t2;
    }
    // reverse the vertex order of each face to keep orientation after reflection
    for (int f=0; f<ans.getFace().length; f+=ans.getFaceStride()) {
      // Swaps slot i with slot stride-1-i up to the middle, so a triangle (a,b,c) becomes (c,b,a)
      // and a quad (a,b,c,d) becomes (d,c,b,a).
      for (int i=0; i<ans.getFaceStride()/2; i++) {
        int tmp = ans.getFace()[f+i];
        ans.getFace()[f+i] = ans.getFace()[f+ans.getFaceStride()-i-1];
        ans.getFace()[f+ans.getFaceStride()-i-1] = tmp;
      }
    }
    return ans;
  }
}
