// Stand-in for the Paper API.
package com.destroystokyo.paper.profile;

import java.util.*;

public class PlayerProfile {
    private final Set<ProfileProperty> properties;

    /**
     * Paper's PlayerProfile is an interface, built via Bukkit.createProfile.
     */
    public PlayerProfile(Set<ProfileProperty> properties) { this.properties = new HashSet<>(properties); }
    public Set<ProfileProperty> getProperties() { return properties; }
    public void setProperty(ProfileProperty property) { properties.removeIf(p -> p.getName().equals(property.getName())); properties.add(property); }
}
