/*
 * Shows the surface parameters in editor widgets split over two vertical boxes, and copies them to
 * and from a StringData under fixed keys. The constructor puts the first seven editors (name
 * through the second lambda) in box0 and the last five in box1. The caller decides where each box
 * goes. setData loads every editor from its key and getData stores every editor back under the
 * same key, so the two key lists must stay in step.
 */
package garbeNo.cmc.cmclab;

import java.awt.Component;

import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.StringData;
import garbeNo.cmc.widget.StringWidget;
import garbeNo.cmc.widget.TextWidget;
import garbeNo.cmc.widget.VBox;

public
class CMCLabWidget {

   StringWidget
      name_widget        = new StringWidget("Name");
   TextWidget
      potential_widget   = new TextWidget("Potential");
   StringWidget
      initialPoint_widget= new StringWidget("Initial Point");
   TextWidget
      initialValue_widget= new TextWidget("Initial Value");
   StringWidget
      spaceform_widget   = new StringWidget("Spaceform");
   /**
    * The label numbering is one ahead of the field name: lambda0_widget is shown as "Lambda 1" and
    * stored under "lambda1", and lambda1_widget is shown as "Lambda 2" under "lambda2".
    */
   StringWidget
      lambda0_widget     = new StringWidget("Lambda 1");
   StringWidget
      lambda1_widget     = new StringWidget("Lambda 2");
   StringWidget
      normalShift_widget = new StringWidget("Normal Shift");
   StringWidget
      meanCurvature_widget=new StringWidget("Mean Curvature");
   StringWidget
     degree_widget = new StringWidget("Degree");
   StringWidget
     blockSize_widget=new StringWidget("Block Size");
   StringWidget
     birkhoff_widget =new StringWidget("Birkhoff");

   VBox box0 = new VBox();
   VBox box1 = new VBox();

   Component getBox0() { return box0; }
   Component getBox1() { return box1; }
   CMCLabWidget() {
      box0.add(name_widget);
      box0.add(potential_widget);
      box0.add(initialPoint_widget);
      box0.add(initialValue_widget);
      box0.add(spaceform_widget);
      box0.add(lambda0_widget);
      box0.add(lambda1_widget);
      box1.add(normalShift_widget);
      box1.add(meanCurvature_widget);
      box1.add(degree_widget);
      box1.add(blockSize_widget);
      box1.add(birkhoff_widget);
   }

   /**
    * Editors are filled one by one in this order. A ParseException from a lookup or a setValue
    * stops the sequence, so editors already filled keep their new values while later ones keep
    * their old values.
    */
   public void setData(StringData data) throws ParseException {
      name_widget.setValue(data.get("name"));
      potential_widget.setValue(data.get("potential"));
      initialPoint_widget.setValue(data.get("initialPoint"));
      initialValue_widget.setValue(data.get("initialValue"));
      spaceform_widget.setValue(data.get("spaceform"));
      lambda0_widget.setValue(data.get("lambda1"));
      lambda1_widget.setValue(data.get("lambda2"));
      normalShift_widget.setValue(data.get("normalShift"));
      meanCurvature_widget.setValue(data.get("meanCurvature"));
      degree_widget.setValue(data.get("degree"));
      blockSize_widget.setValue(data.get("blockSize"));
      birkhoff_widget.setValue(data.get("birkhoff"));
   }

   /**
    * Only these twelve keys are put. Keys owned by UnitarizerWidget or the domain editor are left
    * to the other getData calls.
    */
   public void getData(StringData data) throws ParseException {
      data.put("name",name_widget.getValue());
      data.put("potential",potential_widget.getValue());
      data.put("initialPoint",initialPoint_widget.getValue());
      data.put("initialValue", initialValue_widget.getValue());
      data.put("spaceform",spaceform_widget.getValue());
      data.put("lambda1", lambda0_widget.getValue());
      data.put("lambda2", lambda1_widget.getValue());
      data.put("normalShift",normalShift_widget.getValue());
      data.put("meanCurvature", meanCurvature_widget.getValue());
      data.put("degree",degree_widget.getValue());
      data.put("blockSize",blockSize_widget.getValue());
      data.put("birkhoff",birkhoff_widget.getValue());
   }

}
