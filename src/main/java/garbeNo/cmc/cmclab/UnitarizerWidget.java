/*
 * Edits the three unitarizer settings in one vertical box and copies them to and from a StringData
 * under unitarizerEnabled, unitarizerDiagonal and unitarizerCurve, the keys CMCLabXMLWriter also
 * emits. The curve setting uses a multi-line TextWidget and the other two use StringWidget.
 */
package garbeNo.cmc.cmclab;

import java.awt.Component;

import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.StringData;
import garbeNo.cmc.widget.StringWidget;
import garbeNo.cmc.widget.TextWidget;
import garbeNo.cmc.widget.VBox;

public
class UnitarizerWidget {

   StringWidget
      enable_widget    = new StringWidget("Enabled");
   StringWidget
      diagonal_widget  = new StringWidget("Diagonal");
   TextWidget
      curve_widget     = new TextWidget("Curves");

   VBox        box0 = new VBox();
   public Component getBox0() { return box0; }

   public UnitarizerWidget() {
      box0.add(enable_widget);
      box0.add(diagonal_widget);
      box0.add(curve_widget);
   }

   public void setData(StringData data) throws ParseException {
      enable_widget.setValue(data.get("unitarizerEnabled"));
      diagonal_widget.setValue(data.get("unitarizerDiagonal"));
      curve_widget.setValue(data.get("unitarizerCurve"));
   }

   public void getData(StringData data) throws ParseException {
      data.put("unitarizerEnabled",enable_widget.getValue());
      data.put("unitarizerDiagonal",diagonal_widget.getValue());
      data.put("unitarizerCurve",curve_widget.getValue());
   }

}
