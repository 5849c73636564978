/*
 * Lets callers invoke class_312's onScroll and turnPlayer, and overwrite its accumulatedDX and
 * accumulatedDY fields.
 */
package io.github.evmefen.farout.mixin.client;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_312.class)
public interface MouseHandlerDemoMixin {
	@Invoker("onScroll")
	void farout$scroll(long window, double xOffset, double yOffset);

	@Invoker("turnPlayer")
	void farout$turn();

	/**
	 * A void accessor with one argument is a setter, so this writes the field and cannot read it.
	 */
	@Accessor("accumulatedDX")
	void farout$dx(double dx);

	@Accessor("accumulatedDY")
	void farout$dy(double dy);
}
