// Stand-in for the server API: just what the plug-in and its start use.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND
}
