/* Stand-in for the engine's native library "engine2d" that GameActivity loads in its static block.
   The engine stand-in under stubs/org/andengine is plain Java, so nothing here is needed beyond the
   one native method that GameActivity declares. */
void Java_smash_world_bros_GameActivity_n(void *env, void *cls, void *context) {}
