// Stand-in for the engine's PhysicsFactory: fixture definitions and box or circle bodies in pixels (32 per meter).
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public class d {
	public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask) {
		FixtureDef def = a(density, elasticity, friction);
		def.isSensor = sensor;
		def.filter.categoryBits = category;
		def.filter.maskBits = mask;
		return def;
	}

	public static FixtureDef a(float density, float elasticity, float friction) {
		FixtureDef def = new FixtureDef();
		def.density = density;
		def.restitution = elasticity;
		def.friction = friction;
		return def;
	}

	public static Body a(e world, org.andengine.c.a_2 entity, BodyDef.BodyType type, FixtureDef def) {
		float[] centre = entity.y(entity.B() / 2, entity.D() / 2);
		return a(world, centre[0], centre[1], entity.B() * entity.O(), entity.D() * entity.O(), type, def);
	}

	public static Body a(e world, float x, float y, float width, float height, BodyDef.BodyType type, FixtureDef def) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width / 2 / b.a, height / 2 / b.a);
		return body(world, x, y, shape, type, def);
	}

	public static Body b(e world, org.andengine.c.a_2 entity, BodyDef.BodyType type, FixtureDef def) {
		float[] centre = entity.y(entity.B() / 2, entity.D() / 2);
		CircleShape shape = new CircleShape();
		shape.setRadius(entity.B() * entity.O() / 2 / b.a);
		return body(world, centre[0], centre[1], shape, type, def);
	}

	private static Body body(e world, float x, float y, Shape shape, BodyDef.BodyType type, FixtureDef def) {
		BodyDef bodyDef = new BodyDef();
		// No angle is set, so the body starts unrotated, while the engine's factory turns it to
		// the entity's rotation.
		bodyDef.type = type;
		bodyDef.position.set(x / b.a, y / b.a);
		Body body = world.f().createBody(bodyDef);
		Shape given = def.shape;
		def.shape = shape;
		body.createFixture(def);
		def.shape = given;
		shape.dispose();
		return body;
	}
}
