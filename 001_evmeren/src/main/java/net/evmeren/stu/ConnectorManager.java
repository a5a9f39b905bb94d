package net.evmeren.stu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import net.evmeren.stu.text.Function;

/**
 * Resolves connector names to connections. The settings name the connectors
 * (net.evmeren.stu.connectors, comma-separated, each with net.evmeren.stu.connector.NAME.url,
 * .user and .password), the drivers (net.evmeren.stu.drivers, comma-separated class names) and
 * the libraries the drivers load from (net.evmeren.stu.libraries, jar paths separated by the
 * path separator).
 */
public final class ConnectorManager implements PropertyChangeListener {

    private static final String KEY_PREFIX = "net.evmeren.stu.";

    private Properties properties;
    private List connectorNames;
    private List driverNames;
    private ClassLoader loader;

    public ConnectorManager(final Properties properties) {
        initialize(properties);
    }

    /**
     * Runs at construction and again on every settings reload. All four fields are replaced under
     * the lock, so resolve sees names, drivers and loader from the same reload. Unset keys give
     * "", which yields empty lists and a loader with no jars.
     */
    private synchronized void initialize(final Properties prop) {
        this.properties = prop;
        this.connectorNames = Arrays.asList(
                Function.split(prop.getProperty(KEY_PREFIX + "connectors", ""), ","));
        this.driverNames = Arrays.asList(
                Function.split(prop.getProperty(KEY_PREFIX + "drivers", ""), ","));
        final String[] libraries = Function.split(prop.getProperty(KEY_PREFIX + "libraries", ""),
                File.pathSeparator);
        final URL[] urls = new URL[libraries.length];
        for (int i = 0; i < urls.length; i++) {
            try {
                urls[i] = new File(libraries[i]).toURI().toURL();
            } catch (MalformedURLException e) {
                // A jar path that can't become a URL stops the reload before the loader is
                // replaced.
                throw new IllegalArgumentException(e.getMessage());
            }
        }
        // The parent is this class's own loader, so drivers on the class path load as well; the
        // jars only add to them.
        this.loader = new URLClassLoader(urls, getClass().getClassLoader());
    }

    public void propertyChange(final PropertyChangeEvent event) {
        // The source is the environment's settings object, which a reload refills in place.
        initialize((Properties) event.getSource());
    }

    public synchronized List getConnectorNames() {
        // A copy, so changes a caller makes don't reach the names resolve checks.
        return new ArrayList(connectorNames);
    }

    /**
     * @param name a connector name
     * @return true when the settings give the connector a user
     */
    public synchronized boolean isUserSpecified(final String name) {
        return getSetting(name, "user").length() > 0;
    }

    private String getSetting(final String name, final String key) {
        return properties.getProperty(KEY_PREFIX + "connector." + name + "." + key, "");
    }

    /**
     * Opens a connection for "NAME [USER [PASSWORD]]"; the words after the name stand in for the
     * connector's user and password.
     *
     * @param s the connector name, then the user and password if given
     * @return an open Connection
     * @throws SQLException without a message for an unknown name, or from the driver
     */
    public synchronized Connection resolve(final String s) throws SQLException {
        final List words = Arrays.asList(Function.split(s));
        // The name must be listed in the connectors setting; a url alone doesn't make a connector.
        // This exception carries no message.
        if (words.isEmpty() || !connectorNames.contains(words.get(0))) {
            throw new SQLException();
        }
        final String name = (String) words.get(0);
        final String url = getSetting(name, "url");
        final Properties info = new Properties();
        // "b joe secret" gives user joe and password secret. A bare "a" takes both from the
        // settings, "" when unset.
        info.setProperty("user", words.size() > 1 ? (String) words.get(1) : getSetting(name, "user"));
        info.setProperty("password",
                words.size() > 2 ? (String) words.get(2) : getSetting(name, "password"));
        // Drivers are tried in the settings' order, and the first that accepts the url opens the
        // connection. Each is a new instance loaded through the jar loader.
        for (int i = 0; i < driverNames.size(); i++) {
            final Driver driver;
            try {
                driver = (Driver) Class.forName((String) driverNames.get(i), true, loader)
                        .newInstance();
            } catch (Exception e) {
                // A driver that can't be loaded or created ends the search, even when a later one
                // would accept the url.
                throw new SQLException("can't load driver " + driverNames.get(i) + " : " + e);
            }
            if (driver.acceptsURL(url)) {
                return driver.connect(url, info);
            }
        }
        throw new SQLException("no driver accepts " + url);
    }

}
