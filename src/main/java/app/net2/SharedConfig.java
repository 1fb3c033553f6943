/*
 * Holds the shared SharedDefaults instance, taken when the config is created.
 */
package app.net2;

public final class SharedConfig {
    public final SharedDefaults service;
    
    public SharedConfig() {
        this.service = SharedDefaults.instance;
    }
}
