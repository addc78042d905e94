package mfc.field;

import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ComplexFunctionOnIndexBeanInfo extends SimpleBeanInfo {
	
	/**
	 * The class is looked up once and cached in the static field. Later instances reuse it.
	 */
	final Class beanClass = complexFunctionOnIndexClass == null ? complexFunctionOnIndexClass = classForName("mfc.field.ComplexFunctionOnIndex") : complexFunctionOnIndexClass;

	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor numOfIndicesCDB =
				new PropertyDescriptor("numIndices", beanClass, "getNumIndices", "setNumIndices");
			
			// Indexed property with array getter getValueArray and no array setter. Element access
			// goes through valueAt and setValueAt.
			PropertyDescriptor valueCDB = new IndexedPropertyDescriptor("valueAt", beanClass, "getValueArray", null, "valueAt", "setValueAt");
			
			numOfIndicesCDB.setDisplayName("number of indices");
			valueCDB.setDisplayName("value at");
			
			return new PropertyDescriptor[]{numOfIndicesCDB, valueCDB};
		}
		catch (IntrospectionException e) {
			e.printStackTrace();
			// Returning null from SimpleBeanInfo makes the Introspector fall back to reflection
			// for properties.
			return null;
		}
	}

	static Class complexFunctionOnIndexClass;
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is rethrown as an Error, since an initializer cannot throw the
			// checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
