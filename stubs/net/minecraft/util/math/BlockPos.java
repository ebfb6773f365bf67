/* Stand-in for Minecraft (the host): a block's position. */
package net.minecraft.util.math;

public class BlockPos
{
}
