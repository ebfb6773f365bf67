/* Stand-in for Minecraft (the host): draws items lying on the ground. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.RenderItem;
import net.minecraft.entity.item.EntityItem;

public class RenderEntityItem
{
	private final RenderItem itemRenderer;
	
	public RenderEntityItem(RenderItem itemRenderer)
	{
		this.itemRenderer = itemRenderer;
	}
	
	/**
	 * doRender
	 */
	public void func_76986_a(EntityItem entity, double x, double y, double z, float yaw, float partialTicks)
	{
		// Unlike the game's doRender, this sets up no transforms or lighting; it prints, then
		// draws.
		System.out.println("game: the item on the ground is " + (itemRenderer.func_175050_a(entity.stack) ? "3D" : "flat"));
		itemRenderer.func_180454_a(entity.stack, entity.model);
	}
}
