package com.valmeno.itemhighlighting.mixin;

import com.valmeno.itemhighlighting.HighlightColor;
import com.valmeno.itemhighlighting.ItemHighlightingClient;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    @Shadow public abstract class_1937 method_37908();

    // If our client logic wants this entity to glow on the client, force isGlowing()=true.
    @Inject(method = "isGlowing", at = @At("HEAD"), cancellable = true)
    private void itemhighlighting$forceGlow(CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object is needed because this mixin class is not a subtype of
        // class_1297 at compile time. Once applied, this is the entity.
        class_1297 self = (class_1297)(Object)this;
        // With a null color or a false method_8608(), nothing is set and the original isGlowing
        // result stands.
        if (this.method_37908().method_8608() && ItemHighlightingClient.getHighlightColor(self) != null) {
            cir.setReturnValue(true);
        }
    }

    // If we know a highlight color for this entity, return it as team color instead of scoreboard team color.
    @Inject(method = "getTeamColorValue", at = @At("HEAD"), cancellable = true)
    private void itemhighlighting$overrideTeamColor(CallbackInfoReturnable<Integer> cir) {
        // Unlike forceGlow, there is no method_8608() check, so any known color overrides the team
        // color.
        HighlightColor color = ItemHighlightingClient.getHighlightColor((class_1297)(Object)this);
        if (color != null) {
            cir.setReturnValue(color.rgb());
        }
    }
}
