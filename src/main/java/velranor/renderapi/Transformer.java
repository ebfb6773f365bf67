/*
 * Rewrites game classes as the launcher loads them, so that rendering passes through Renderer. In
 * RenderEntityItem's doRender and in RenderItem's two item-model methods, it inserts code that
 * sets Renderer.renderType on entry and resets it to UNKNOWN before every RETURN; this gives
 * Renderer.renderItem the context of the current draw. Every class except Renderer then has its
 * calls to four RenderItem and BlockModelRenderer methods turned into static calls on Renderer.
 * Both steps run in one transform call, so the patched RenderItem also gets its own internal calls
 * redirected while renderType is set.
 */
package velranor.renderapi;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class Transformer implements IClassTransformer, Opcodes
{
	@Override
	public byte[] transform(String name, String transformedName, byte[] basicClass)
	{
		// A class the loader could not find comes as null bytes and goes back as null.
		if (basicClass == null) return null;
		// The class-specific patch runs first, and its output, not the incoming bytes, feeds the
		// call-site rewrite below.
		if(transformedName.equals("net.minecraft.client.renderer.entity.RenderEntityItem")) basicClass = transformRenderEntityItem(basicClass);
		else if(transformedName.equals("net.minecraft.client.renderer.RenderItem")) basicClass = transformRenderItem(basicClass);
		// Renderer is skipped because its fallbacks call func_180454_a, func_175050_a and the two
		// BlockModelRenderer methods directly; rewriting them would send each fallback back into
		// Renderer, recursing without end.
		if (!transformedName.equals("velranor.renderapi.Renderer")) basicClass = transform(basicClass, transformedName);
		return basicClass;
	}
	
	//just to inject to the doRender method
	private byte[] transformRenderEntityItem(byte[] basicClass)
	{
		ASMPlugin.logger.info("patching deobfuscated net.minecraft.client.renderer.entity.RenderEntityItem");
		
		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(basicClass);
		// Flag 0 keeps the class's frames and debug info; the writer below recomputes frames
		// anyway.
		classReader.accept(classNode, 0);
		
		for (MethodNode m : classNode.methods)
		{
			// A method must match one of the two names and also the exact descriptor taking an
			// EntityItem and five numbers; any other method passes through untouched.
			if (!(m.name.equals("doRender") || m.name.equals("func_76986_a")) || !m.desc.equals("(Lnet/minecraft/entity/item/EntityItem;DDDFF)V")) continue;
			
			ASMPlugin.logger.info("patching void net.minecraft.client.renderer.entity.RenderEntityItem."+m.name+"(EntityItem, double, double, double, float, float)");
			InsnList toInject = new InsnList();
			
			// store the ItemRenderType.ENTITY to the field Renderer.renderType
			toInject.add(new FieldInsnNode(GETSTATIC, "velranor/renderapi/api/ItemRenderType", "ENTITY", "Lvelranor/renderapi/api/ItemRenderType;"));
			// The insert that follows moves these two nodes into the method and leaves toInject
			// empty, so the same list can be refilled for each RETURN.
			toInject.add(new FieldInsnNode(PUTSTATIC, "velranor/renderapi/Renderer", "renderType", "Lvelranor/renderapi/api/ItemRenderType;"));
			
			//inject at the start
			m.instructions.insert(toInject);
			int size = m.instructions.size();
			
			// Starts at 2 to step over the two nodes just inserted; only plain RETURN is matched,
			// which fits the void descriptor.
			for (int i = 2; i < size; i++)
			{
				AbstractInsnNode node = m.instructions.get(i);
				if (node.getOpcode() == RETURN)
				{
					//reset the renderType
					toInject.add(new FieldInsnNode(GETSTATIC, "velranor/renderapi/api/ItemRenderType", "UNKNOWN", "Lvelranor/renderapi/api/ItemRenderType;"));
					toInject.add(new FieldInsnNode(PUTSTATIC, "velranor/renderapi/Renderer", "renderType", "Lvelranor/renderapi/api/ItemRenderType;"));
					
					m.instructions.insertBefore(node, toInject);
					//skip past the inserted instructions
					i += 2;
					// Worked case: for a RETURN at index 10, the two reset nodes are inserted at
					// 10 and 11 and the RETURN moves to 12. i becomes 12 and then 13 after the
					// loop's increment, so the same RETURN is not seen again, and size grows by 2
					// so the scan still reaches the end.
					size += 2;
				}
			}
		}
		// COMPUTE_MAXS and COMPUTE_FRAMES let ASM redo max stack and stack map frames, which the
		// inserted GETSTATIC and the shifted offsets change.
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
		classNode.accept(writer);
		ASMPlugin.logger.info("successfully patched net.minecraft.client.renderer.entity.RenderEntityItem");
		return writer.toByteArray();
	}
	
	//a bit more complicated to inject
	private byte[] transformRenderItem(byte[] basicClass)
	{
		ASMPlugin.logger.info("patching net.minecraft.client.renderer.RenderItem");
		
		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(basicClass);
		classReader.accept(classNode, 0);
		
		for (MethodNode m : classNode.methods)
		{
			if ((m.name.equals("renderItemModelIntoGUI") || m.name.equals("func_184390_a")) && m.desc.equals("(Lnet/minecraft/item/ItemStack;IILnet/minecraft/client/renderer/block/model/IBakedModel;)V"))
			{
				ASMPlugin.logger.info("patching void net.minecraft.client.renderer.RenderItem."+m.name+"(ItemStack, int, int, IBakedModel)");
				InsnList toInject = new InsnList();
				
				// store the ItemRenderType.GUI to the field Renderer.renderType
				toInject.add(new FieldInsnNode(GETSTATIC, "velranor/renderapi/api/ItemRenderType", "GUI", "Lvelranor/renderapi/api/ItemRenderType;"));
				toInject.add(new FieldInsnNode(PUTSTATIC, "velranor/renderapi/Renderer", "renderType", "Lvelranor/renderapi/api/ItemRenderType;"));
				
				// renderItemModelIntoGUI gets the same enter-and-reset pattern as doRender, with
				// GUI as the value set on entry.
				m.instructions.insert(toInject);
				int size = m.instructions.size();
				
				for (int i = 2; i < size; i++)
				{
					AbstractInsnNode node = m.instructions.get(i);
					if (node.getOpcode() == RETURN)
					{
						//reset the renderType
						toInject.add(new FieldInsnNode(GETSTATIC, "velranor/renderapi/api/ItemRenderType", "UNKNOWN", "Lvelranor/renderapi/api/ItemRenderType;"));
						toInject.add(new FieldInsnNode(PUTSTATIC, "velranor/renderapi/Renderer", "renderType", "Lvelranor/renderapi/api/ItemRenderType;"));
						
						m.instructions.insertBefore(node, toInject);
						//skip past the inserted instructions
						i += 2;
						size += 2;
					}
				}
			}
			else if ((m.name.equals("renderItemModel") || m.name.equals("func_184394_a")) && m.desc.equals("(Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/renderer/block/model/IBakedModel;Lnet/minecraft/client/renderer/block/model/ItemCameraTransforms$TransformType;Z)V"))
			{
				// renderItemModel does not set a fixed value: it hands its own transform type to
				// Renderer.handleCameraType, then resets to UNKNOWN at each RETURN as above.
				ASMPlugin.logger.info("patching void net.minecraft.client.renderer.RenderItem."+m.name+"(ItemStack, IBakedModel, ItemCameraTransforms.TransformType, boolean)");
				InsnList toInject = new InsnList();
				
				//store the transformType input to the renderType
				toInject.add(new VarInsnNode(ALOAD, 3));
				// The ALOAD above reads slot 3, the TransformType parameter: slot 0 holds this,
				// slot 1 the ItemStack and slot 2 the IBakedModel, and the boolean comes after it.
				toInject.add(new MethodInsnNode(INVOKESTATIC, "velranor/renderapi/Renderer", "handleCameraType", "(Lnet/minecraft/client/renderer/block/model/ItemCameraTransforms$TransformType;)V", false));
				
				//inject at the start
				m.instructions.insert(toInject);
				int size = m.instructions.size();
				
				// Starting at 2 fits here too, since the entry code is again two nodes, the ALOAD
				// and the INVOKESTATIC.
				for (int i = 2; i < size; i++)
				{
					AbstractInsnNode node = m.instructions.get(i);
					if (node.getOpcode() == RETURN)
					{
						//reset the renderType
						toInject.add(new FieldInsnNode(GETSTATIC, "velranor/renderapi/api/ItemRenderType", "UNKNOWN", "Lvelranor/renderapi/api/ItemRenderType;"));
						toInject.add(new FieldInsnNode(PUTSTATIC, "velranor/renderapi/Renderer", "renderType", "Lvelranor/renderapi/api/ItemRenderType;"));
						
						m.instructions.insertBefore(node, toInject);
						//skip past the inserted instructions
						i += 2;
						size += 2;
					}
				}
			}
		}
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
		classNode.accept(writer);
		ASMPlugin.logger.info("successfully patched net.minecraft.client.renderer.RenderItem");
		return writer.toByteArray();
	}
	
	//just hijack the method calls
	private byte[] transform(byte[] basicClass, String name)
	{
		
		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(basicClass);
		classReader.accept(classNode, 0);
		// Counts rewritten call sites across all methods; when it stays zero, the incoming bytes
		// are returned without going through a ClassWriter.
		int bypassed = 0;
		
		for (MethodNode m : classNode.methods)
		{
			for (int i = 0; i < m.instructions.size() - 1; i++)
			{
				AbstractInsnNode node = m.instructions.get(i);
				if (node instanceof MethodInsnNode)
				{
					MethodInsnNode mNode = (MethodInsnNode)node;
					// A call must be INVOKEVIRTUAL with owner exactly RenderItem, one of the two
					// method names and this exact descriptor; a call compiled against another
					// owner, such as a subclass, is left alone.
					if (mNode.getOpcode() == INVOKEVIRTUAL && mNode.owner.equals("net/minecraft/client/renderer/RenderItem") && (mNode.name.equals("shouldRenderItemIn3D")|| mNode.name.equals("func_175050_a")) && mNode.desc.equals("(Lnet/minecraft/item/ItemStack;)Z"))
					{
						// Turning the virtual call into a static one needs no stack change: the
						// receiver, already pushed before the arguments, becomes the first
						// parameter, which is why each new descriptor puts the receiver type
						// first.
						mNode.setOpcode(INVOKESTATIC);
						mNode.owner = "velranor/renderapi/Renderer";
						mNode.name = "shouldRenderItemIn3D";
						mNode.desc = "(Lnet/minecraft/client/renderer/RenderItem;Lnet/minecraft/item/ItemStack;)Z";
						bypassed++;
					}
					else if (mNode.getOpcode() == INVOKEVIRTUAL && mNode.owner.equals("net/minecraft/client/renderer/RenderItem") && (mNode.name.equals("renderItem")|| mNode.name.equals("func_180454_a")) && mNode.desc.equals("(Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/renderer/block/model/IBakedModel;)V"))
					{
						// renderItem(ItemStack, IBakedModel) is redirected the same way, to
						// Renderer.renderItem, which reads renderType.
						mNode.setOpcode(INVOKESTATIC);
						mNode.owner = "velranor/renderapi/Renderer";
						mNode.name = "renderItem";
						mNode.desc = "(Lnet/minecraft/client/renderer/RenderItem;Lnet/minecraft/item/ItemStack;Lnet/minecraft/client/renderer/block/model/IBakedModel;)V";
						bypassed++;
					}
					else if (mNode.getOpcode() == INVOKEVIRTUAL && mNode.owner.equals("net/minecraft/client/renderer/BlockModelRenderer") && (mNode.name.equals("renderModelSmooth")|| mNode.name.equals("func_187498_b")) && mNode.desc.equals("(Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/client/renderer/block/model/IBakedModel;Lnet/minecraft/block/state/IBlockState;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/client/renderer/VertexBuffer;ZJ)Z"))
					{
						// Both BlockModelRenderer targets keep the long argument and the boolean
						// result, so the caller gets back whatever Renderer returns.
						mNode.setOpcode(INVOKESTATIC);
						mNode.owner = "velranor/renderapi/Renderer";
						mNode.name = "renderModelSmooth";
						mNode.desc = "(Lnet/minecraft/client/renderer/BlockModelRenderer;Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/client/renderer/block/model/IBakedModel;Lnet/minecraft/block/state/IBlockState;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/client/renderer/VertexBuffer;ZJ)Z";
						bypassed++;
					}
					else if (mNode.getOpcode() == INVOKEVIRTUAL && mNode.owner.equals("net/minecraft/client/renderer/BlockModelRenderer") && (mNode.name.equals("renderModelFlat")|| mNode.name.equals("func_187497_c")) && mNode.desc.equals("(Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/client/renderer/block/model/IBakedModel;Lnet/minecraft/block/state/IBlockState;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/client/renderer/VertexBuffer;ZJ)Z"))
					{
						mNode.setOpcode(INVOKESTATIC);
						mNode.owner = "velranor/renderapi/Renderer";
						mNode.name = "renderModelFlat";
						mNode.desc = "(Lnet/minecraft/client/renderer/BlockModelRenderer;Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/client/renderer/block/model/IBakedModel;Lnet/minecraft/block/state/IBlockState;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/client/renderer/VertexBuffer;ZJ)Z";
						bypassed++;
					}
				}
			}
		}
		
		// Only a class with at least one rewritten call is written back and logged with its count;
		// other classes keep their incoming bytes.
		if (bypassed > 0)
		{
			ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
			classNode.accept(writer);
			ASMPlugin.logger.info("successfully bypassed "+bypassed+" methods in "+name);
			return writer.toByteArray();
		}
		else return basicClass;
	}
}
