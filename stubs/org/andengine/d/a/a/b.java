// Stand-in for the engine's PhysicsConnector: the entity follows its body (or, when the entity leads, the body follows the entity); a is pixels per meter.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b {
	public static final float a = 32;
	private final org.andengine.c.a_2 entity;
	private final Body body;
	private final boolean entityLeads;

	public b(org.andengine.c.a_2 entity, Body body) {
		this(entity, body, false);
	}

	public b(org.andengine.c.a_2 entity, Body body, boolean entityLeads) {
		this.entity = entity;
		this.body = body;
		this.entityLeads = entityLeads;
	}

	public org.andengine.c.a_2 c() {
		return entity;
	}

	public Body d() {
		return body;
	}

	void a(boolean beforeStep) {
		if (beforeStep && entityLeads)
			body.setTransform(entity.z() / a, entity.A() / a, -entity.N() * MathUtils.degreesToRadians);
		else if (!beforeStep && !entityLeads) {
			Vector2 position = body.getPosition();
			entity.b(position.x * a, position.y * a);
			entity.i(-body.getAngle() * MathUtils.radiansToDegrees);
		}
	}
}
