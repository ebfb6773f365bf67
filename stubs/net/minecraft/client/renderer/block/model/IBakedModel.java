/* Stand-in for Minecraft (the host): a baked block or item model. */
package net.minecraft.client.renderer.block.model;

public interface IBakedModel
{
}
