/*
 * Callback for the sequence started in BossFight.onBossHurt. a() plays the attack sound if it is
 * loaded, and a(int) fires one BossFightProjectile when progress reaches 6. c() calls the boss's a
 * with a two-value array and no listener, and b() does nothing.
 */
package com.renmelin.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class BossFightListener implements org.andengine.c.e.a_2.a_3 {
	final BossFight bossFight;

	BossFightListener(BossFight bossFight) {
		this.bossFight = bossFight;
	}

	@Override
	public final void a() {
		if (bossFight.gameScene.resources.bossAttackSound != null)
			bossFight.gameScene.resources.bossAttackSound
					.e();
	}

	@Override
	public final void b() {
	}

	@Override
	public final void a(int progress) {
		// The boss fires on frame 6
		if (progress == 6) {
			if (bossFight.gameScene.resources.bossShootSound != null)
				bossFight.gameScene.resources.bossShootSound
						.e();
			// The projectile starts at the boss's z() minus half of B() and at A() minus 40. It is
			// added to the scene as a kinematic body with the scene's shared enemy fixture.
			BossFightProjectile projectile = new BossFightProjectile(this, bossFight.z() - bossFight.B() / 2, bossFight.A()
					- 40, bossFight.gameScene.resources.bossProjectileRegion, bossFight.gameScene.vbom,
							bossFight.gameScene.physicsWorld,
							BodyDef.BodyType.KinematicBody, GameScene.enemyFixtureDef, bossFight.gameScene.camera);
			bossFight.gameScene.c(projectile);
		}
	}

	@Override
	public final void c() {
		bossFight.a(new long[] { 160, 160 }, null);
	}
}
