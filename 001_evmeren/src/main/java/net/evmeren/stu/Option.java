package net.evmeren.stu;

/**
 * The options of the command line: -s (silent), -c COMMAND... (run one command instead of the
 * prompt) and a connector name.
 */
public final class Option {

    private boolean silent;
    private boolean direct;
    private String directString = "";
    private String connectorName = "";

    public Option(final String[] args) {
        for (int i = 0; i < args.length; i++) {
            // Options match whole arguments only, so "-sc" is taken as a connector name.
            if (args[i].equals("-s")) {
                silent = true;
            } else if (args[i].equals("-c")) {
                // Every argument after -c belongs to the command.
                direct = true;
                final StringBuffer sb = new StringBuffer();
                for (int j = i + 1; j < args.length; j++) {
                    // The words are joined with single spaces: go, select, 1 gives "go select 1".
                    sb.append(j > i + 1 ? " " : "").append(args[j]);
                }
                directString = sb.toString();
                // Nothing after -c is read as an option, so "-c -s" makes the command "-s".
                break;
            } else if (connectorName.length() == 0) {
                // Only the first such argument counts, and later ones are ignored; an unknown
                // option like "-x" counts as one.
                connectorName = args[i];
            }
        }
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isDirect() {
        return direct;
    }

    public String getDirectString() {
        return directString;
    }

    /**
     * @return the first argument that is not an option, "" when none
     */
    public String getConnectorName() {
        return connectorName;
    }

    public String toString() {
        return "silent=" + silent + ", connector=" + connectorName + ", direct="
                + (direct ? "[" + directString + "]" : "none");
    }

}
