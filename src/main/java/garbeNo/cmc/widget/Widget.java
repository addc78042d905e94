package garbeNo.cmc.widget;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import mfc.field.Complex;

import garbeNo.cmc.math.Math2;

/**
	Widget GUI generation object.<br>
	Create a Swing GUI for a simple Java Bean.  One labelled widget is created for each
	supported property of the given bean. If the bean has a public static
	<code>String[][] properties</code> field, only the properties named there are shown,
	in the order given.
	<br>The types of widgets used in the Widget will depend on the data
	type of the bean's properties.
	<p>Bean properties of type boolean will be associated with checkbox widgets
	<br>Bean properties of type int will be associated with text-entry widgets
	<br>Bean properties of type double will be associated with text-entry widgets
	<br>Bean properties of type String will be associated with text-entry widgets
	<br>Bean properties of type mfc.field.Complex will be associated with text-entry widgets
	<br>Bean properties of type garbeNo.cmc.widget.Action will be associated with button-based widgets
	<br>
	<p>Widgets are initialized to match their underlying property values, as retrieved via the get method.<br> 
	<p>
	The Widget registers itself with the bean so that widgets are resynchronized whenever the bean fires a property change.
	For this to work, the bean must have the method:<br>
	<blockquote>
	<I>bean</I>.addPropertyChangeListener(PropertyChangeListener listener)<br>
	</blockquote>
	<br>
	Your main class should follow this format
	<p>public class <I>mainClass</I> implements PropertyChangeListener{
	<p><blockquote>
			<I>bean</I> o=new <I>bean</I>();<br>
			Widget w=new Widget(o);<br>
			JFrame frame = new JFrame();<br>
			...
			frame.setContentPane(w.getPanel());<br>
			...<br>
			o.addPropertyChangeListener(this);<br>
			...
	</blockquote>
	<p><blockquote>
	public void propertyChange(PropertyChangeEvent evt)<br>
	{<br>
		<blockquote>
		// <I>application code goes here</I>
		</blockquote>
	}<br>
	</blockquote>
	Any widget associated with a property that has no set() method is disabled.
	<br>
	Properties of unsupported types get no widget.
*/
public class Widget implements ActionListener, PropertyChangeListener {
	/**
	 * Maps each created widget to its property's type and accessors; its keys are exactly the
	 * widgets shown, so its size is the widget count.
	 */
	Hashtable propertyHash=new Hashtable();
	Object object;

	JPanel mainPanel=new JPanel();
	JPanel subPanel=new JPanel();

	/**
	Internal helper class.	
	*/
	class Data {
		public Class type;
		public Method readMethod;
		public Method writeMethod;
		/**
		 * Type and accessors of one property; either method may be null.
		 */
		public Data(Class t, Method r, Method w) {
			type=t;
			readMethod=r;
			writeMethod=w;
		}
	}
	
	/**@param	o	bean shown by the new Widget*/
	public Widget(Object o) {
		object=o;
		init(o);
	}

	/**@return		parent JPanel of the new Widget*/
	public JPanel getPanel() {
		return mainPanel;
	}
	
	/**@return		JPanel holding the labels and widgets*/
	public JPanel getSubPanel() {
		return subPanel;
	}
	
	/**@return		number of GUI Widget objects created by the Widget*/
	public int getWidgetCount() {
		return propertyHash.size();
	}
	
	/**
	 * Steps run in order: listener registration, optional ordering table, widget creation, then
	 * initial sync and layout.
	 */
	void init(Object o) {
		try {
			Class[] argsClasses = {PropertyChangeListener.class};
			// Without this method the Widget is still built but never resynchronizes on bean
			// changes; only a message is printed.
			Method method = o.getClass().getMethod("addPropertyChangeListener", argsClasses);
			Object[] argsObjects = {this};
			method.invoke(o, argsObjects);
		} catch(InvocationTargetException e) {
			throw new RuntimeException();
		} catch(NoSuchMethodException e) {
			System.err.println(o.getClass()+" does not have addPropertyChangeListener() method");
		} catch(IllegalAccessException e) {
			throw new RuntimeException();
		}

			// maps property labels to their display positions
			Hashtable propertiesHash=null;
			int count=0;
			Field field=null;
			try {
				field=o.getClass().getField("properties");
			} catch(NoSuchFieldException e) {
				field=null;
			}
			
			Object properties=null;
			if(field!=null) {
				try {
					properties=field.get(null);
					// Only a String[][] field is used; any other type leaves ordering off, and
					// every supported property is shown.
					if(properties.getClass().toString().equals("class [[Ljava.lang.String;")) {
						String[][] propertyLabels=null;
						propertyLabels=(String[][])properties;
							
						propertiesHash=new Hashtable();
						for(int i=0;i<propertyLabels.length;i++) {
							for(int j=0;j<propertyLabels[i].length;j++) {
								// Names are flattened across rows and numbered in order, so
								// {{"a","b"},{"c"}} gives positions 0, 1, 2. Keys go through the
								// same decapitalize and splitString as property names so they
								// match. A repeated name keeps its last position.
								propertiesHash.put(splitString(Introspector.decapitalize(propertyLabels[i][j])), new Integer(count++));
							}
						}
					}
				} catch(IllegalAccessException e) {
				}
			}

		JPanel labelPanel=new JPanel();
		JPanel fieldPanel=new JPanel();
		JComponent pad=null;
		
		BeanInfo beanInfo;
		try {
			beanInfo=Introspector.getBeanInfo(o.getClass());
		} catch(IntrospectionException e) {
			throw new RuntimeException();
		}
		PropertyDescriptor[] descriptors=beanInfo.getPropertyDescriptors();
				
		// Sized by the larger of descriptor count and ordering table length; slots left null for
		// skipped properties are dropped during layout.
		JComponent[] widgetList=new JComponent[Math.max(descriptors.length, count)];
		String[] items=new String[widgetList.length];
		for(int i=0;i<descriptors.length;i++) {
			String pName=Introspector.decapitalize(descriptors[i].getName());
			pName=splitString(pName);
			// Without a properties list, widgets follow introspection order.
			int index=i;
			Object objectIndex;
			// With a properties list, any property not named in it gets no widget.
			if(propertiesHash!=null) {
				if((objectIndex=propertiesHash.get(pName))!=null)
					index=((Integer)objectIndex).intValue();
				else
					continue;
			}
				
			Class type = descriptors[i].getPropertyType();
			// Indexed properties may report no type and are skipped.
			if(type==null) continue;
			
			Method pReadMethod = descriptors[i].getReadMethod();
			Method pWriteMethod = descriptors[i].getWriteMethod();
			
			String s = type.toString();
			
			JComponent component=null;
			if(s.equals("boolean")) {
				component=new JCheckBox();
				((JCheckBox)component).addActionListener(this);
			} else
			if(s.equals("int")) {
				component=new JTextField();
				((JTextField)component).addActionListener(this);
			} else
			if(s.equals("double")) {
				component=new JTextField();
				((JTextField)component).addActionListener(this);
			} else
			if(s.equals("class java.lang.String")) {
				component=new JTextField();
				((JTextField)component).addActionListener(this);
			} else
			if(s.equals("class mfc.field.Complex")) {
				component=new JTextField();
				((JTextField)component).addActionListener(this);
			} else
			if(s.equals("class garbeNo.cmc.widget.Action")) {
				component=new JButton(pName);
				component.setFont(new Font("helvetica",Font.PLAIN,10));
				((JButton)component).addActionListener(this);
				// The button shows the name itself, so its row label is blank.
				pName="";
			} else {
				continue;
			}
			
			component.setName(pName);
			// Read-only properties still show their value but cannot be edited.
			if(pWriteMethod==null) component.setEnabled(false);
			
			Data data=new Data(type, pReadMethod, pWriteMethod);
			// The widget is the key, so event handlers look up the property by event source.
			propertyHash.put(component, data);
			
			widgetList[index]=component;
			items[index]=pName;
		}
		
		int good=0;
		// Rows are added in position order, keeping each label aligned with its widget across the
		// two grids.
		for(int i=0;i<widgetList.length;i++) if(widgetList[i]!=null) {
			fieldPanel.add(widgetList[i]);
			JLabel label=new JLabel(items[i], null, SwingConstants.RIGHT);
			label.setFont(new Font("helvetica",Font.PLAIN,10));
			labelPanel.add(label);
			good++;
		}

		// Fills widgets with the bean's current values before display.
		synchronizeWidgets();
		
		// Both grids use the same row count so labels and widgets line up.
		labelPanel.setLayout(new GridLayout(good,1));
		fieldPanel.setLayout(new GridLayout(good,1));

		subPanel.setLayout(new BorderLayout());
		subPanel.add(labelPanel, "West");
		subPanel.add(fieldPanel, "Center");

		// Empty filler takes the spare space, keeping the rows at the top.
		pad=new JPanel();
			
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(subPanel,"North");
		mainPanel.add(pad,"Center");
	}

	/**
		Updates every widget from the current value of its underlying bean property.<br>
		This method can be used by the Swing application to ensure that the Widget properly reflects
		the current value of the underlying bean. Note that widget panels exist independently of one another.
		<br>
		<pre>
		class applicationClass implements DocumentListener {
			beanClass b = new beanClass();
			...
			Widget panelA = new Widget(b)
			JFrame frame = new JFrame();
			frame.getContentPane().add(panelA.getPanel());
			...
			
			update method() {
				panelA.synchronizeWidgets();
				// do application stuff
				b.method1();
			}
			
			public void changedUpdate(DocumentEvent e) {
				b.method2();
				update();
			}
		}
		</pre>
	*/
	public void synchronizeWidgets() {
		for(Enumeration e=propertyHash.keys(); e.hasMoreElements(); ) {
			JComponent p=(JComponent)e.nextElement();
			Data data=(Data)propertyHash.get(p);
			// Write-only properties leave their widget unfilled.
			if(data.readMethod==null) continue;
			
			String s = data.type.toString();
			Method reader = data.readMethod;
			Object[] argsObjects={};
			try {
				if(s.equals("boolean")) {
					
					// invoke boxes primitive results, hence the Boolean, Integer and Double casts.
					Boolean b=(Boolean)reader.invoke(object, argsObjects);
					((JCheckBox)p).setSelected(b.booleanValue());
					
				} else
				if(s.equals("int")) {
					
					Integer i=(Integer)reader.invoke(object, argsObjects);
					((JTextField)p).setText(i.toString());
					
				} else
				if(s.equals("double")) {
					
					Double d=(Double)reader.invoke(object, argsObjects);
					((JTextField)p).setText(d.toString());
					
				} else
				if(s.equals("class java.lang.String")) {
					
					String text=(String)reader.invoke(object, argsObjects);
					((JTextField)p).setText(text);
					
				} else
				if(s.equals("class mfc.field.Complex")) {
					
					Complex z=(Complex)reader.invoke(object, argsObjects);
					((JTextField)p).setText(Math2.toString(z));
					
				} else
				if(s.equals("class garbeNo.cmc.widget.Action")) {
					
				}
			} catch(IllegalAccessException a) {
				throw new RuntimeException();
			} catch(InvocationTargetException b) {
				throw new RuntimeException();
			}
		}
	}
	
	/**
		ActionListener interface action event.<br>
		Action events are triggered whenever the value of any widget is changed.
		<br>
		The following types of widgets are written back to the bean:
		<br>
		boolean			JCheckBox<br>
		int			JTextField<br>
		double			JTextField<br>
		mfc.field.Complex		JTextField<br>
		garbeNo.cmc.widget.Action		JButton<br>
		<p>
		Widgets with other types are ignored.
		<p>
	*/
	public void actionPerformed(ActionEvent e) {
		JComponent p=(JComponent)e.getSource();
		Data data=(Data)propertyHash.get(p);
		if(data==null) {
			return;
		}
		if(data.writeMethod==null) {
			return;
		}
		
		String s = data.type.toString();
		
		Object[] argsObjects=null;
		if(s.equals("boolean")) {
			
			boolean b=((JCheckBox)p).isSelected();
			argsObjects=new Object[] {new Boolean(b)};
			
		} else
		if(s.equals("int")) {

			// For a text field the action command is its text, fired when Enter is pressed.
			String text=e.getActionCommand(); 
			int n;
			try {
				n = Integer.parseInt(text);
			} catch(NumberFormatException a) {
				// Unparsable text is ignored, and the field keeps the typed text until the next
				// resync.
				return;
			}
			argsObjects=new Object[] {new Integer(n)};
			
		} else
		if(s.equals("double")) {
			
			String text=e.getActionCommand(); 
			double d;
			try {
				d = Double.parseDouble(text);
			} catch(NumberFormatException a) {
				return;
			}
			argsObjects=new Object[] {new Double(d)};
			
		} else
		if(s.equals("class mfc.field.Complex")) {
			
			String text=e.getActionCommand(); 
			Complex z;
			try {
				z = Complex.parseComplex(text);
			} catch(NumberFormatException a) {
				return;
			}
			argsObjects=new Object[] {z};
			
		} else
		if(s.equals("class garbeNo.cmc.widget.Action")) {

			// A fresh Action is passed; the setter call itself is the signal, since Action carries
			// no data.
			argsObjects=new Object[] {new Action()};
			
		} else {
			
			return;
		}
		
		try {
			data.writeMethod.invoke(object, argsObjects);
		} catch(IllegalAccessException a) {
			throw new RuntimeException();
		} catch(InvocationTargetException b) {
			throw new RuntimeException();
		}
		
		// Resync shows any value the setter changed or derived.
		synchronizeWidgets();
	}

	/**
		Resynchronizes the widgets when the bean reports a property change.
	*/
	public void propertyChange(PropertyChangeEvent e) {
		// Any bean property change refreshes all widgets, not just the one named.
		synchronizeWidgets();
	}

	/**
		Utility method used to generate GUI widget labels from bean properties
		names.
	*/
	static String splitString(String s) {
		// Leading capitals are kept as is; after them each capital starts a new word and all
		// letters are lowered. For example "maxValue" gives "max value".
		char[] pName=s.toCharArray();
		String result="";
		int i=0;
		for(i=0; i<pName.length; i++) {
			if(Character.isUpperCase(pName[i])) {
				result+=pName[i];
			} else {
				break;
			}
		}
		// All-capital names such as "ABC" are returned unchanged.
		if(i==pName.length) return result;
			
		for(;i<pName.length;i++) {
			if((Character.isUpperCase(pName[i]))) result+=" ";
			result+=Character.toLowerCase(pName[i]);
		}
		return result;
	}
}
