/*
 * Registers a printing renderer for the marble block and the ruby item, and posts a texture stitch
 * on the Forge bus. It then calls the game's item, ground-item and block drawing in a fixed order,
 * so RenderApiTest can tell from the printed lines which draws reached a renderer and with what
 * render type. It runs only under Launch, whose class loader defines these classes and the game's
 * through the registered transformers.
 */
package example;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.VertexBuffer;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.entity.RenderEntityItem;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import velranor.renderapi.api.IBlockRenderer;
import velranor.renderapi.api.IItemRenderer;
import velranor.renderapi.api.ItemRenderType;
import velranor.renderapi.api.RendererRegistry;

/**
 * Plays a client mod that registers its renderers, then the game drawing through them. Started by
 * Launch, so this class and the game pass through the coremod's Transformer.
 */
public class ExampleMod
{
	/**
	 * Overrides getExtendedState to return a state other than the one drawn with. The Printer can
	 * then report, by identity, whether it was handed the extended state; RenderApiTest expects
	 * that it was.
	 */
	static final Block marble = new Block("marble")
	{
		@Override
		public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos)
		{
			return extended;
		}
	};
	/**
	 * Declared after marble, but read inside getExtendedState only when that is called, after
	 * class initialisation, so it is not null there. Its block is marble.
	 */
	static final IBlockState extended = () -> marble;
	
	public static void main(String[] args)
	{
		Item ruby = new Item("ruby");
		// With null as the declined type, the marble renderer declines no render type the game
		// hands it.
		RendererRegistry.registerBlockRenderer(marble, new Printer("marble", null));
		// Declining HEAD lets the head draw at the end fall back to the game's own drawing.
		RendererRegistry.registerItemRenderer(ruby, new Printer("ruby", ItemRenderType.HEAD));
		
		TextureMap map = new TextureMap();
		// Pre, then Post: each registered renderer prints its before-stitching line, then each
		// prints its after-stitching line.
		MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(map));
		MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Post(map));
		
		RenderItem renderItem = new RenderItem();
		// Its text appears in the game's printed draw, so the output shows that the game drew with
		// the model it was handed.
		IBakedModel model = new IBakedModel()
		{
			@Override
			public String toString()
			{
				return "the model it was given";
			}
		};
		// The ItemBlock takes its name from the block plus " item". The stick has no renderer at
		// all.
		ItemStack rubyStack = new ItemStack(ruby), marbleStack = new ItemStack(new ItemBlock(marble)), stickStack = new ItemStack(new Item("stick"));
		// Each is followed by a draw outside the game's item drawing, where the type is unknown again.
		renderItem.func_184390_a(rubyStack, 0, 0, model);
		// A plain draw outside any typed draw; RenderApiTest expects the ruby renderer to get
		// UNKNOWN here.
		renderItem.func_180454_a(rubyStack, model);
		// RenderApiTest expects the third-person right-hand camera to reach the renderer as
		// EQUIPPED_RIGHT.
		renderItem.func_184394_a(rubyStack, model, TransformType.THIRD_PERSON_RIGHT_HAND, false);
		renderItem.func_180454_a(rubyStack, model);
		// The ground draw asks whether the item is 3D before drawing. This gives the renderer's
		// flat answer, then a draw as ENTITY.
		new RenderEntityItem(renderItem).func_76986_a(new EntityItem(rubyStack, model), 0, 0, 0, 0, 0);
		renderItem.func_180454_a(rubyStack, model);
		// The ruby renderer declines HEAD, so the game draws this one from the model.
		renderItem.func_184394_a(rubyStack, model, TransformType.HEAD, false);
		
		BlockModelRenderer blocks = new BlockModelRenderer();
		// Runs each block with flat, then smooth lighting. Dirt has no renderer, so the game's
		// flat or smooth path prints, chosen by the last argument.
		for (boolean smooth : new boolean[]{false, true})
		{
			// The state passed is a fresh lambda, not extended, yet RenderApiTest expects marble's
			// renderer to report the extended state.
			blocks.renderModel(null, model, () -> marble, new BlockPos(), new VertexBuffer(), true, 0, smooth);
			blocks.renderModel(null, model, () -> new Block("dirt"), new BlockPos(), new VertexBuffer(), true, 0, smooth);
		}
		// The marble item reaches the block renderer's item method, which hands it on to the item
		// overload.
		renderItem.func_184390_a(marbleStack, 0, 0, model);
		
		// The game by itself calls marble item 3D because it is an ItemBlock, so the expected
		// false shows that the renderer's answer is used. The stick, with no renderer, gets the
		// game's own false.
		for (ItemStack stack : new ItemStack[]{rubyStack, marbleStack, stickStack}) System.out.println("game: " + stack.func_77973_b() + " is 3D in the inventory: " + renderItem.func_175050_a(stack));
		// A draw of an item with no renderer, which is left to the game.
		renderItem.func_184390_a(stickStack, 0, 0, model);
	}
	
	/**
	 * Prints what the mod's renderer is handed; it declines one item render type.
	 */
	static class Printer implements IBlockRenderer, IItemRenderer
	{
		private final String name;
		private final ItemRenderType declined;
		
		Printer(String name, ItemRenderType declined)
		{
			this.name = name;
			this.declined = declined;
		}
		
		private void print(String what)
		{
			System.out.println("mod: the " + name + " renderer " + what);
		}
		
		@Override
		public boolean renderBlock(Block block, BlockModelRenderer modelRenderer, IBlockAccess blockAccess, IBakedModel model, IBlockState state, BlockPos pos, VertexBuffer buffer, boolean checkSides, long rand, boolean smooth)
		{
			// Comparing by identity with extended tells the extended state apart from any other
			// state of the same block.
			print("draws " + block + (state == extended ? " from its extended state" : "") + ", smooth " + smooth);
			return true;
		}
		
		@Override
		public boolean render3DInv(RenderItem renderItem, ItemStack stack, Block block)
		{
			// The block and item variants share one answer, so a block's item prints just as a
			// plain item does.
			return render3DInv(renderItem, stack);
		}
		
		@Override
		public boolean render3DInv(RenderItem renderItem, ItemStack stack)
		{
			print("answers that " + stack.func_77973_b() + " is flat");
			return false;
		}
		
		@Override
		public boolean handeRenderType(ItemRenderType type)
		{
			if (type == declined) print("declines " + type);
			// Returns false only for the declined type. With declined null, only a null type would
			// match.
			return type != declined;
		}
		
		@Override
		public void renderItem(RenderItem renderItem, ItemStack stack, ItemRenderType type, Block block)
		{
			renderItem(renderItem, stack, type);
		}
		
		@Override
		public void renderItem(RenderItem renderItem, ItemStack stack, ItemRenderType type)
		{
			print("draws " + stack.func_77973_b() + " as " + type);
		}
		
		@Override
		public void reloadIcons(TextureMap map)
		{
			print("gets the texture map before stitching");
		}
		
		@Override
		public void reloadData(TextureMap map)
		{
			print("gets the texture map after stitching");
		}
	}
}
