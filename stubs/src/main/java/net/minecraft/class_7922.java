// Stand-in for Minecraft's DefaultedRegistry: entries by id, with the default entry for an unknown id.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_7922<T> {
	private final Map<class_2960, T> entries = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();
	private final class_2960 defaultId = class_2960.method_12829("air");

	T register(String path, T value) {
		class_2960 id = class_2960.method_12829(path);
		// A repeated id or value overwrites the earlier mapping here; Minecraft's registry refuses
		// a duplicate.
		this.entries.put(id, value);
		this.ids.put(value, id);
		return value;
	}

	public class_2960 method_10221(T value) {
		return this.ids.getOrDefault(value, this.defaultId);
	}

	public T method_63535(class_2960 id) {
		return this.entries.getOrDefault(id, this.entries.get(this.defaultId));
	}

	public Set<class_2960> method_10235() {
		return this.entries.keySet();
	}

	public boolean method_10250(class_2960 id) {
		return this.entries.containsKey(id);
	}
}
