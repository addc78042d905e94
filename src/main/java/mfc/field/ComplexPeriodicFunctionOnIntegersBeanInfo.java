package mfc.field;

import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ComplexPeriodicFunctionOnIntegersBeanInfo 
  extends SimpleBeanInfo
{

  final Class beanClass;

  /** Default constructor. */
  public ComplexPeriodicFunctionOnIntegersBeanInfo() {
    // The class is looked up by name once, then shared through the static cache.
    beanClass = 
      (beanClassCache == null) ?
        ((beanClassCache = classForName("mfc.field.ComplexPeriodicFunctionOnIntegers")))
        : beanClassCache;
  }

  static Class beanClassCache;

  public PropertyDescriptor[] getPropertyDescriptors() {

    try {
      final PropertyDescriptor
        periodProperty =
          new PropertyDescriptor
            ("period",
             beanClass,
             "getPeriod",
             "setPeriod");
      // There is no whole-array setter. Single elements are read and written through valueAt and
      // setValueAt.
      PropertyDescriptor valueAtProperty =
        new IndexedPropertyDescriptor
          ("valueAt",
           beanClass,
           "getValueArray",
           null,
           "valueAt",
           "setValueAt");
      valueAtProperty.setDisplayName("value at");
      return 
        new PropertyDescriptor[] {
          periodProperty,
          valueAtProperty
      };
    } catch(final IntrospectionException e) {
      e.printStackTrace();
      // Null tells the Introspector to fall back to automatic analysis.
      return null;
    }
  }

  static Class classForName(final String s)
    throws NoClassDefFoundError
    {
      try {
        return Class.forName(s);
      } catch(final ClassNotFoundException e) {
        // An Error needs no throws clause at call sites. The message survives but the cause does
        // not.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
