/*
 * Contract for a named set of features split into available, required, optional and installed
 * groups; each add method takes a HashSet of features for its group.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public interface FeatureSet {

    Set getAvailableFeatures();

    String getName();

    void addOptionalFeatures(HashSet optionalFeatures);

    void addRequiredFeatures(HashSet requiredFeatures);

    void addFeatures(HashSet featureSet);

    Set getRequiredFeatures();

    void setName(String name);

    void addInstalledFeatures(HashSet installedFeatures);

    Set getInstalledFeatures();

    Set getOptionalFeatures();
}
