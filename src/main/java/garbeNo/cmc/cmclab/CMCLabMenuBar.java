/*
 * Builds a File menu whose Read, Write and Compute items pass user requests to the CMCLab instance
 * given at construction. Read and Write first ask for a file in a chooser and call read or write
 * with its path only when the user approves one, while Compute calls compute directly.
 */
package garbeNo.cmc.cmclab;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/** This class is the menu bar that connects to the machinery in cmclab. */
public class CMCLabMenuBar extends JMenuBar {
    JFrame frame;
    CMCLab cmclab;
    
    public CMCLabMenuBar(JFrame frame, CMCLab cmclab) {
        this.frame = frame;
        this.cmclab = cmclab;

        // Making the empty path absolute gives the current working directory, where both choosers
        // open.
        File f = new File("");
        File path = new File(f.getAbsolutePath());
        // The choosers already exist here because field initializers run before the constructor
        // body, even though they are declared below it.
        readFile.setCurrentDirectory(path);
        writeFile.setCurrentDirectory(path);
        setMaximumSize(new Dimension(400, 20));
        setFont(new Font("helvetica", Font.PLAIN, 12));
        
        JMenu fileMenu = new JMenu("File");
        fileMenu.setFont(new Font("helvetica", Font.PLAIN, 12));
        add(fileMenu);

        JMenuItem item = new JMenuItem("Read");
        item.setFont(new Font("helvetica", Font.PLAIN, 10));
        item.addActionListener(readListener);
        fileMenu.add(item);

        item = new JMenuItem("Write");
        item.setFont(new Font("helvetica", Font.PLAIN, 10));
        item.addActionListener(writeListener);
        fileMenu.add(item);

        item = new JMenuItem("Compute");
        item.setFont(new Font("helvetica", Font.PLAIN, 10));
        item.addActionListener(computeListener);
        fileMenu.add(item);
    }

    class ReadListener implements ActionListener {
        public void actionPerformed(ActionEvent s) {
            // Cancelling or closing the dialog returns another option, so nothing is read.
            if (readFile.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION)
				cmclab.read(readFile.getSelectedFile().toString());
        }
    }
    
    class WriteListener implements ActionListener {
        public void actionPerformed(ActionEvent s) {
            // As with Read, nothing is written unless the user approves a file.
            if (readFile.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION)
				cmclab.write(readFile.getSelectedFile().toString());
        }
    }
    
    class ComputeListener implements ActionListener {
        public void actionPerformed(ActionEvent s) {
            // compute first joins any surface computation still running, so this handler returns
            // only after that run has ended.
            cmclab.compute();
        }
    }

    ReadListener readListener = new ReadListener();
    WriteListener writeListener = new WriteListener();
    ComputeListener computeListener = new ComputeListener();

    JFileChooser readFile = new JFileChooser();
    JFileChooser writeFile = new JFileChooser();
}

/** EOF: CMCLabMenuBar.java */
