/*
 * JUnit checks that the generated build constants agree with each other, and that every resource
 * ID in each nested class of R is unique and well-formed.
 */
package top.quadelor.sendSMS;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class ConstantsTest {
  @Test
  public void buildIdentity() {
    assertEquals(BuildConfig.class.getPackageName(), BuildConfig.APPLICATION_ID);
    String[] v = BuildConfig.VERSION_NAME.split("\\.");
    assertEquals(3, v.length);
    // The version name maps to the code as major*10000 + minor*100 + patch, so "1.2.3" must give
    // 10203.
    int code = Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]);
    assertEquals(code, BuildConfig.VERSION_CODE);
    assertEquals(BuildConfig.BUILD_TYPE.equals("debug"), BuildConfig.DEBUG);
  }

  @Test
  public void resourceIds() throws Exception {
    Set<Integer> types = new HashSet<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> c : R.class.getDeclaredClasses()) {
      Field[] fields = c.getDeclaredFields();
      assertTrue(c.getSimpleName(), fields.length > 0);
      // The first field's bits 16–23 give the type byte, which each nested class must have to
      // itself.
      int type = fields[0].getInt(null) >>> 16 & 0xff;
      assertTrue(c.getSimpleName(), types.add(type));
      for (Field f : fields) {
        int id = f.getInt(null);
        // The top byte must be the app's 0x7f package ID.
        assertEquals(f.getName(), 0x7f, id >>> 24);
        assertEquals(f.getName(), type, id >>> 16 & 0xff);
        assertTrue(f.getName(), ids.add(id));
      }
    }
    // Adding or removing a resource class in R changes this count and fails the test.
    assertEquals(6, types.size());
  }
}
