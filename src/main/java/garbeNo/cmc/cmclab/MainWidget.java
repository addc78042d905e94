/*
 * Builds the CMCLab main window with a menu bar, a progress bar and four tabs for surface,
 * unitarizer, domain and settings; closing the window exits the JVM. setData and getData pass a
 * StringData to the surface and unitarizer editors and convert it to and from the string array the
 * domain editor uses. progressEvent updates the progress bar for the computation stages.
 */
package garbeNo.cmc.cmclab;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;

import garbeNo.cmc.domain.DomainWidget;
import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.StringData;

public
class MainWidget {

   CMCLabMenuBar
      cmclabMenuBar;
   CMCLabWidget
      cmclabWidget;
   UnitarizerWidget
      unitarizerWidget;
   DomainWidget
      domainWidget;
   JProgressBar
      progressbar
         = new JProgressBar(0,100);

   /**
    * frame is a field initialised where it is declared below, and field initialisers run before
    * the constructor body, so frame is already built here.
    */
   MainWidget(CMCLab cmclab) {
      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent ev) {
            System.exit(0);
         }
      });

      frame.setSize(400,600);
      BoxLayout demopanelLayout
         = new BoxLayout(frame.getContentPane(), BoxLayout.Y_AXIS);
      frame.getContentPane().setLayout(demopanelLayout);
      cmclabMenuBar = new CMCLabMenuBar(frame,cmclab);
      frame.getContentPane().add(cmclabMenuBar);
      frame.getContentPane().add(progressbar);
      JTabbedPane tabbedPane = new JTabbedPane();
      frame.getContentPane().add(tabbedPane);
      cmclabWidget = new CMCLabWidget();
      tabbedPane.addTab("Surface", cmclabWidget.getBox0());
      unitarizerWidget = new UnitarizerWidget();
      tabbedPane.addTab("Unitarizer", unitarizerWidget.getBox0());
      domainWidget = new DomainWidget();
      tabbedPane.addTab("Domain", domainWidget);
      // The Settings tab reuses the second box of the same CMCLabWidget, so both tabs edit one
      // StringData key set.
      tabbedPane.addTab("Settings", cmclabWidget.getBox1());
      frame.setVisible(true);
   }

   public void setData(StringData data) throws ParseException {
      cmclabWidget.setData(data);
      unitarizerWidget.setData(data);
      String domain = data.get("domain");
      String domainData[];
      // The array layout depends on the domain prefix: "annulus…" gives [domain, exponential],
      // "triangulated…" gives [domain, maximumArea, minimumAngle], and any other domain gives just
      // [domain]. getData expects the same layout back.
      if (domain.startsWith("annulus")) {
         domainData = new String[2];
         domainData[0] = domain;
         domainData[1] = data.get("exponential");
      } else if (domain.startsWith("triangulated")) {
         domainData = new String[3];
         domainData[0] = domain;
         domainData[1] = data.get("maximumArea");
         domainData[2] = data.get("minimumAngle");
      } else {
         domainData = new String[1];
         domainData[0] = domain;
      }
      domainWidget.setData(domainData);
   }

   public void getData(StringData data) throws ParseException {
      cmclabWidget.getData(data);
      unitarizerWidget.getData(data);
      String domainData[] = domainWidget.getData();
      data.put("domain",domainData[0]);
      // Only the keys for the current domain kind are put. Keys for the other kind keep whatever
      // values data already holds.
      if (domainData[0].startsWith("annulus")) {
         data.put("exponential",domainData[1]);
      } else if (domainData[0].startsWith("triangulated")) {
         data.put("maximumArea",domainData[1]);
         data.put("minimumAngle",domainData[2]);
      }
   }

   JFrame frame = new JFrame("CMCLab");

   static final String[] progressbarString =
      { "Integration",
        "Birkhoff factorization",
        "Iwasawa factorization" };
   /**
    * A stage of -1 resets the bar and hides its text. Any other stage must index progressbarString
    * (0 to 2). For example, stage 0 with done 3 and total 4 gives pct 75, shown as "Integration
    * 75%".
    */
   public void progressEvent(int stage, int done, int total) {
      if (stage == -1) {
         progressbar.setValue(0);
         progressbar.setStringPainted(false);
         return;
      }
      int pct = (int)( 100f * ((float) done / total));
      progressbar.setValue(pct);
      progressbar.setString(progressbarString[stage] + " " + pct + "%");
      progressbar.setStringPainted(true);
   }

}
