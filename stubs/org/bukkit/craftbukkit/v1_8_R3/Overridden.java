// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.craftbukkit.v1_8_R3;

public @interface Overridden {
}
