// Stand-in for Forge 47's Dist (not served here).
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT }
