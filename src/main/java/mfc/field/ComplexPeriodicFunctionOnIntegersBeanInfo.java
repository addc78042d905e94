/*
 * Describes ComplexPeriodicFunctionOnIntegers to JavaBeans introspection with two properties: a
 * read-write period and an indexed "valueAt" read via getValueArray, valueAt(int) and setValueAt.
 */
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
    beanClass = ComplexPeriodicFunctionOnIntegers.class;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {

    try {
      final PropertyDescriptor
        periodProperty =
          new PropertyDescriptor
            ("period",
             beanClass,
             "getPeriod",
             "setPeriod");
      // The null array setter leaves the values writable only one index at a time.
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
      // A null result makes the Introspector fall back to reflection on the bean class.
      return null;
    }
  }
}
