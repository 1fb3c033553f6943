/*
 * Contract for objects exposing a raw list of items and an initialize step.
 */
package app.model2;

import java.util.List;

public interface Loadable {

    List getItems();

    void initialize();
}
