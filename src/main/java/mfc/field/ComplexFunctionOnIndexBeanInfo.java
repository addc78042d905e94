/*
 * Describes `ComplexFunctionOnIndex` to JavaBeans introspection. It exposes a read/write
 * `numIndices` property and an indexed `valueAt` property. That indexed property reads the whole
 * array through `getValueArray` and has no whole-array setter.
 */
package mfc.field;

import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ComplexFunctionOnIndexBeanInfo extends SimpleBeanInfo {
	
	final Class beanClass = ComplexFunctionOnIndex.class;

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor numOfIndicesCDB =
				new PropertyDescriptor("numIndices", beanClass, "getNumIndices", "setNumIndices");
			
			PropertyDescriptor valueCDB = new IndexedPropertyDescriptor("valueAt", beanClass, "getValueArray", null, "valueAt", "setValueAt");
			
			numOfIndicesCDB.setDisplayName("number of indices");
			valueCDB.setDisplayName("value at");
			
			return new PropertyDescriptor[]{numOfIndicesCDB, valueCDB};
		}
		catch (IntrospectionException e) {
			e.printStackTrace();
			// By the `BeanInfo` convention, returning null makes the introspector fall back to its
			// own reflective analysis.
			return null;
		}
	}

}
