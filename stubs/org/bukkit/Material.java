// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit;

public enum Material {
	AIR, STONE, STONE_BUTTON
}
