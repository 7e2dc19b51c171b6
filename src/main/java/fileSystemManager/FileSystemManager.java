package fileSystemManager;

import javax.swing.SwingUtilities;

/**
 * Program entry point for the File System Manager.
 */
public class FileSystemManager {

    /**
     * Stays null until the queued runnable has run on the event dispatch thread.
     */
    public static /*@Null*/ LaunchFileSystemManager fileSystemMan;
    public static NetworkInterfaceStatus networkInterfaceStatus;

    /**
     * The main method of the program.
     * <p>
     * @param args Not used
     */
    public static void main(String[] args) {

        // Start the File System Manager on the event dispatch thread
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Built on the event dispatch thread, where Swing components are meant to be
                // created.
                fileSystemMan = new LaunchFileSystemManager();

            }
        });

    }

    public void init() {

    }

    public void start() {
    }
}
