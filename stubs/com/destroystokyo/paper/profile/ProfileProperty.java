// Stand-in for the Paper API.
package com.destroystokyo.paper.profile;

public record ProfileProperty(String name, String value, String signature) {
    public String getName() { return name; }
}
