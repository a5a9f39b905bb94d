package net.evmeren.stu;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The process-wide environment: the settings, the log, the I/O class and the exit signal shared
 * by every session.
 */
public final class Environment {

    private static final String SETTINGS_FILE_NAME = "stu.properties";
    private static final String IO_CLASS_KEY = "net.evmeren.stu.system.io.class";

    /**
     * Assigned only inside the synchronized getEnvironment.
     */
    private static Environment environment;

    /**
     * The settings file with the system properties laid over it. Reloading refills this same
     * object, which is the source of every property change event.
     */
    private final Properties properties = new Properties();
    /**
     * The properties object is the event source, so listeners can cast getSource() to Properties.
     */
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(properties);
    /**
     * The log reads its level from this object on every print, so a reload changes it without a
     * new Log.
     */
    private final Log log = new Log(properties);
    private File settingsFile;
    private boolean exited;

    private Environment() {
    }

    /**
     * Gets the one environment of this process, created on first use.
     *
     * @return the Environment
     */
    public static synchronized Environment getEnvironment() {
        if (environment == null) {
            environment = new Environment();
            // Loaded after the assignment, because finding the settings file goes through an
            // Application that asks for this environment.
            try {
                environment.load();
            } catch (IOException e) {
                // The environment is still returned. Its properties hold only what was read before
                // the failure.
                environment.log.print(1, "can't read the settings.", e);
            }
        }
        return environment;
    }

    /**
     * Gets the settings file, stu.properties in the system directory.
     *
     * @return the File
     */
    public synchronized File getSettingsFile() {
        if (settingsFile == null) {
            // Resolved once; the file stays the same for the life of the environment.
            settingsFile = new File(new Application().getSystemDirectory(), SETTINGS_FILE_NAME);
        }
        return settingsFile;
    }

    private synchronized void load() throws IOException {
        // Cleared first so that keys removed from the file disappear on reload.
        properties.clear();
        if (getSettingsFile().exists()) {
            final InputStream in = new FileInputStream(settingsFile);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        }
        // Laid over last, so a system property wins over the same key in the file.
        properties.putAll(System.getProperties());
    }

    public Log getLog() {
        return log;
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * Gets a setting.
     *
     * @param key the key
     * @return the value, or "" when it is not set
     */
    public String getProperty(final String key) {
        return properties.getProperty(key, "");
    }

    public ResourceBundle getResourceBundle(final String name) {
        return ResourceBundle.getBundle(name);
    }

    /**
     * Creates an instance of the I/O class that the settings name, DefaultIOManager when unset.
     *
     * @return a new IOManager
     */
    public IOManager createIOManager() {
        final String s = getProperty(IO_CLASS_KEY);
        final String className = s.length() > 0 ? s : DefaultIOManager.class.getName();
        try {
            // The class needs a public no-argument constructor and must be visible to this class's
            // loader; the connector jars are not searched.
            return (IOManager) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("class not found : " + className);
        } catch (InstantiationException e) {
            throw new IllegalStateException("failed to instantiate : " + className);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("can't access : " + className);
        }
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(listener);
    }

    /**
     * Reads the settings file again and tells every listener.
     *
     * @throws IOException if the settings file can't be read
     */
    public void firePropertyChange() throws IOException {
        // Listeners hear of a reload only after it succeeds. The null names and values make the
        // event fire every time.
        load();
        listeners.firePropertyChange(null, null, null);
    }

    /**
     * Blocks until notifyExit is called; a call that came earlier is not lost.
     */
    public synchronized void waitExit() {
        while (!exited) {
            try {
                // The flag covers wakeups without a notify, and a notifyExit that came before the
                // wait.
                wait();
            } catch (InterruptedException e) {
                // keep waiting
            }
        }
        // Reset so that the next waitExit waits for a new notifyExit.
        exited = false;
    }

    public synchronized void notifyExit() {
        exited = true;
        notifyAll();
    }

}
