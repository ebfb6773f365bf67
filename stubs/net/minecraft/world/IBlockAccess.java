/* Stand-in for Minecraft (the host): the world as the renderers read it. */
package net.minecraft.world;

public interface IBlockAccess
{
}
