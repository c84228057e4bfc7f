/*
 * Stand-in for welverio_player, the native player library, which can't be had here. It keeps the
 * library's C interface as the Kotlin bindings call it: buffers, the player object, reading an
 * archive (zip, with libzip) and its JSON (cJSON), playback by frame numbers, a state machine, and
 * the calls into the Kotlin observers. It draws nothing.
 */
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <cjson/cJSON.h>
#include <zip.h>

typedef struct { uint64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

typedef void (*Method)(uint64_t, void *, RustCallStatus *);
typedef void (*FloatMethod)(uint64_t, float, void *, RustCallStatus *);
typedef void (*TextMethod)(uint64_t, RustBuffer, void *, RustCallStatus *);
typedef void (*Free)(uint64_t);

typedef struct {
    Method on_complete; FloatMethod on_frame; Method on_load, on_load_error;
    void (*on_loop)(uint64_t, uint32_t, void *, RustCallStatus *);
    Method on_pause, on_play; FloatMethod on_render; Method on_stop; Free free;
} ObserverVTable;

typedef struct {
    void (*on_boolean_input_value_change)(uint64_t, RustBuffer, int8_t, int8_t, void *, RustCallStatus *);
    TextMethod on_custom_event, on_error, on_input_fired;
    void (*on_numeric_input_value_change)(uint64_t, RustBuffer, float, float, void *, RustCallStatus *);
    Method on_start; TextMethod on_state_entered, on_state_exit; Method on_stop;
    void (*on_string_input_value_change)(uint64_t, RustBuffer, RustBuffer, RustBuffer, void *, RustCallStatus *);
    void (*on_transition)(uint64_t, RustBuffer, RustBuffer, void *, RustCallStatus *);
    Free free;
} StateMachineObserverVTable;

static const ObserverVTable *observer_vtable;
static const StateMachineObserverVTable *state_machine_vtable;
static uint8_t out_return;

enum { STOPPED, PLAYING, PAUSED };
enum { FORWARD = 1, REVERSE, BOUNCE, REVERSE_BOUNCE };

typedef struct {
    int refs;
    RustBuffer config;
    int autoplay, loop, mode, segments;
    float speed, segment[2];
    char *marker, *state_machine_id;
    uint64_t *observers;
    void **state_machine_observers;
    int n_observers, n_state_machine_observers;
    cJSON *manifest, *animation, *machine;
    const char *state;
    int running, playback, direction, returning;
    float frame, start, end;
    uint32_t loops;
} Player;

RustBuffer ffi_welverio_player_rustbuffer_alloc(uint64_t size, RustCallStatus *status) {
    RustBuffer buf = { size, size, calloc(size ? size : 1, 1) };
    return buf;
}

void ffi_welverio_player_rustbuffer_free(RustBuffer buf, RustCallStatus *status) {
    free(buf.data);
}

void uniffi_welverio_player_fn_init_callback_vtable_observer(const ObserverVTable *vtable) {
    observer_vtable = vtable;
}

void uniffi_welverio_player_fn_init_callback_vtable_statemachineobserver(const StateMachineObserverVTable *vtable) {
    state_machine_vtable = vtable;
}

/* Bytes as the Kotlin converters lay them out: big-endian, strings with a 4-byte length. */
typedef struct { uint8_t *data; size_t len, cap; } Out;

static void put(Out *o, const void *bytes, size_t n) {
    if (o->len + n > o->cap) {
        o->cap = 2 * (o->len + n);
        o->data = realloc(o->data, o->cap);
    }
    memcpy(o->data + o->len, bytes, n);
    o->len += n;
}

static void put_u8(Out *o, uint8_t v) { put(o, &v, 1); }

static void put_u32(Out *o, uint32_t v) {
    uint8_t b[4] = { v >> 24, v >> 16, v >> 8, v };
    put(o, b, 4);
}

static void put_f32(Out *o, float f) {
    uint32_t v;
    memcpy(&v, &f, 4);
    put_u32(o, v);
}

static void put_str(Out *o, const char *s) {
    put_u32(o, strlen(s));
    put(o, s, strlen(s));
}

static RustBuffer to_buffer(Out *o) {
    RustBuffer buf = { o->cap, o->len, o->data };
    return buf;
}

/* A string as FfiConverterString lifts it: its bytes alone. */
static RustBuffer text_buffer(const char *s) {
    RustBuffer buf = ffi_welverio_player_rustbuffer_alloc(strlen(s), NULL);
    memcpy(buf.data, s, strlen(s));
    return buf;
}

static uint32_t get_u32(const uint8_t **p) {
    const uint8_t *b = *p;
    *p += 4;
    return (uint32_t)b[0] << 24 | b[1] << 16 | b[2] << 8 | b[3];
}

static float get_f32(const uint8_t **p) {
    uint32_t v = get_u32(p);
    float f;
    memcpy(&f, &v, 4);
    return f;
}

static char *get_str(const uint8_t **p) {
    uint32_t n = get_u32(p);
    char *s = strndup((const char *)*p, n);
    *p += n;
    return s;
}

/* An observer's error is reported and dropped; the others are still called. */
static void report(RustCallStatus *status) {
    if (status->code) {
        fprintf(stderr, "observer error: %.*s\n", (int)status->error_buf.len, (char *)status->error_buf.data);
        free(status->error_buf.data);
    }
}

#define EACH_OBSERVER(p, method, ...) \
    for (int i = 0; i < (p)->n_observers; i++) { \
        RustCallStatus status = { 0 }; \
        observer_vtable->method((p)->observers[i], ##__VA_ARGS__, &out_return, &status); \
        report(&status); \
    }

#define EACH_STATE_MACHINE_OBSERVER(p, method, ...) \
    for (int i = 0; i < (p)->n_state_machine_observers; i++) { \
        RustCallStatus status = { 0 }; \
        uniffi_welverio_player_fn_method_statemachineobserver_##method((p)->state_machine_observers[i], ##__VA_ARGS__, &status); \
        report(&status); \
    }

/* A native StateMachineObserver is the handle of a Kotlin one: each call goes to the vtable. */
void *uniffi_welverio_player_fn_clone_statemachineobserver(void *ptr, RustCallStatus *status) {
    return ptr;
}

void uniffi_welverio_player_fn_free_statemachineobserver(void *ptr, RustCallStatus *status) {
    state_machine_vtable->free((uint64_t)ptr);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_boolean_input_value_change(void *ptr, RustBuffer name, int8_t old_value, int8_t new_value, RustCallStatus *status) {
    state_machine_vtable->on_boolean_input_value_change((uint64_t)ptr, name, old_value, new_value, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_custom_event(void *ptr, RustBuffer message, RustCallStatus *status) {
    state_machine_vtable->on_custom_event((uint64_t)ptr, message, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_error(void *ptr, RustBuffer message, RustCallStatus *status) {
    state_machine_vtable->on_error((uint64_t)ptr, message, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_input_fired(void *ptr, RustBuffer name, RustCallStatus *status) {
    state_machine_vtable->on_input_fired((uint64_t)ptr, name, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_numeric_input_value_change(void *ptr, RustBuffer name, float old_value, float new_value, RustCallStatus *status) {
    state_machine_vtable->on_numeric_input_value_change((uint64_t)ptr, name, old_value, new_value, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_start(void *ptr, RustCallStatus *status) {
    state_machine_vtable->on_start((uint64_t)ptr, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_state_entered(void *ptr, RustBuffer state, RustCallStatus *status) {
    state_machine_vtable->on_state_entered((uint64_t)ptr, state, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_state_exit(void *ptr, RustBuffer state, RustCallStatus *status) {
    state_machine_vtable->on_state_exit((uint64_t)ptr, state, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_stop(void *ptr, RustCallStatus *status) {
    state_machine_vtable->on_stop((uint64_t)ptr, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_string_input_value_change(void *ptr, RustBuffer name, RustBuffer old_value, RustBuffer new_value, RustCallStatus *status) {
    state_machine_vtable->on_string_input_value_change((uint64_t)ptr, name, old_value, new_value, &out_return, status);
}

void uniffi_welverio_player_fn_method_statemachineobserver_on_transition(void *ptr, RustBuffer from, RustBuffer to, RustCallStatus *status) {
    state_machine_vtable->on_transition((uint64_t)ptr, from, to, &out_return, status);
}

/* JSON look-ups that give "" or NULL for what is absent. */
static cJSON *get(const cJSON *o, const char *key) { return cJSON_GetObjectItem(o, key); }

static const char *str(const cJSON *item) {
    const char *s = cJSON_GetStringValue(item);
    return s ? s : "";
}

static const char *text(const cJSON *o, const char *key) { return str(get(o, key)); }

static float number(const cJSON *o, const char *key) { return cJSON_GetNumberValue(get(o, key)); }

static cJSON *find(const cJSON *array, const char *key, const char *value) {
    cJSON *item;
    cJSON_ArrayForEach(item, array) {
        if (!strcmp(text(item, key), value)) return item;
    }
    return NULL;
}

static cJSON *read_json(zip_t *zip, const char *name) {
    zip_stat_t st;
    zip_file_t *file;
    cJSON *json = NULL;
    if (zip_stat(zip, name, 0, &st) || !(file = zip_fopen(zip, name, 0))) return NULL;
    char *bytes = malloc(st.size + 1);
    if (zip_fread(file, bytes, st.size) == (zip_int64_t)st.size) json = cJSON_ParseWithLength(bytes, st.size);
    zip_fclose(file);
    free(bytes);
    return json;
}

Player *uniffi_welverio_player_fn_constructor_welverioplayer_new(RustBuffer config, RustCallStatus *status) {
    Player *p = calloc(1, sizeof *p);
    const uint8_t *in = config.data;
    p->refs = 1;
    p->config = config;
    p->autoplay = *in++;
    p->loop = *in++;
    p->mode = get_u32(&in);
    p->speed = get_f32(&in);
    in++; /* useFrameInterpolation */
    p->segments = get_u32(&in);
    for (int i = 0; i < p->segments; i++) {
        float f = get_f32(&in);
        if (i < 2) p->segment[i] = f;
    }
    in += 4 + 4; /* backgroundColor, layout's fit */
    uint32_t align = get_u32(&in);
    in += 4 * align;
    p->marker = get_str(&in);
    free(get_str(&in)); /* themeId */
    p->state_machine_id = get_str(&in);
    return p;
}

Player *uniffi_welverio_player_fn_clone_welverioplayer(Player *p, RustCallStatus *status) {
    __atomic_add_fetch(&p->refs, 1, __ATOMIC_SEQ_CST);
    return p;
}

static void unload(Player *p) {
    cJSON_Delete(p->manifest);
    cJSON_Delete(p->animation);
    cJSON_Delete(p->machine);
    p->manifest = p->animation = p->machine = NULL;
    p->running = 0;
    p->playback = STOPPED;
}

static void release(Player *p) {
    if (__atomic_sub_fetch(&p->refs, 1, __ATOMIC_SEQ_CST)) return;
    for (int i = 0; i < p->n_observers; i++) observer_vtable->free(p->observers[i]);
    for (int i = 0; i < p->n_state_machine_observers; i++) uniffi_welverio_player_fn_free_statemachineobserver(p->state_machine_observers[i], NULL);
    unload(p);
    free(p->observers);
    free(p->state_machine_observers);
    free(p->config.data);
    free(p->marker);
    free(p->state_machine_id);
    free(p);
}

void uniffi_welverio_player_fn_free_welverioplayer(Player *p, RustCallStatus *status) {
    release(p);
}

/* Each method below takes over the reference that the caller cloned for it. */
RustBuffer uniffi_welverio_player_fn_method_welverioplayer_config(Player *p, RustCallStatus *status) {
    RustBuffer buf = ffi_welverio_player_rustbuffer_alloc(p->config.len, status);
    memcpy(buf.data, p->config.data, p->config.len);
    release(p);
    return buf;
}

void uniffi_welverio_player_fn_method_welverioplayer_subscribe(Player *p, uint64_t observer, RustCallStatus *status) {
    p->observers = realloc(p->observers, (p->n_observers + 1) * sizeof *p->observers);
    p->observers[p->n_observers++] = observer;
    release(p);
}

void uniffi_welverio_player_fn_method_welverioplayer_state_machine_subscribe(Player *p, void *observer, RustCallStatus *status) {
    p->state_machine_observers = realloc(p->state_machine_observers, (p->n_state_machine_observers + 1) * sizeof *p->state_machine_observers);
    p->state_machine_observers[p->n_state_machine_observers++] = observer;
    release(p);
}

static void state_machine_error(Player *p, const char *format, ...) {
    char message[512];
    va_list args;
    va_start(args, format);
    vsnprintf(message, sizeof message, format, args);
    va_end(args);
    EACH_STATE_MACHINE_OBSERVER(p, on_error, text_buffer(message));
}

static void act(Player *p, const cJSON *action) {
    static const char *kinds[][2] = {
        { "SetBoolean", "Boolean" }, { "SetNumeric", "Numeric" }, { "SetString", "String" }, { "Fire", "Event" },
    };
    const char *type = text(action, "type"), *name = text(action, "inputName");
    cJSON *value = get(action, "value");
    if (!strcmp(type, "FireCustomEvent")) {
        EACH_STATE_MACHINE_OBSERVER(p, on_custom_event, text_buffer(str(value)));
        return;
    }
    int kind = 0;
    while (kind < 4 && strcmp(type, kinds[kind][0])) kind++;
    if (kind == 4) return;
    cJSON *input = find(get(p->machine, "inputs"), "name", name);
    if (!input || strcmp(text(input, "type"), kinds[kind][1])) {
        state_machine_error(p, "%s: no %s input named %s", type, kinds[kind][1], name);
        return;
    }
    cJSON *old = get(input, "value");
    if (kind == 0) {
        EACH_STATE_MACHINE_OBSERVER(p, on_boolean_input_value_change, text_buffer(name), cJSON_IsTrue(old), cJSON_IsTrue(value));
    } else if (kind == 1) {
        EACH_STATE_MACHINE_OBSERVER(p, on_numeric_input_value_change, text_buffer(name), cJSON_GetNumberValue(old), cJSON_GetNumberValue(value));
    } else if (kind == 2) {
        EACH_STATE_MACHINE_OBSERVER(p, on_string_input_value_change, text_buffer(name), text_buffer(str(old)), text_buffer(str(value)));
    } else {
        EACH_STATE_MACHINE_OBSERVER(p, on_input_fired, text_buffer(name));
        cJSON *transition;
        cJSON_ArrayForEach(transition, get(find(get(p->machine, "states"), "name", p->state), "transitions")) {
            if (find(get(transition, "guards"), "inputName", name)) {
                const char *from = p->state, *to = text(transition, "toState");
                EACH_STATE_MACHINE_OBSERVER(p, on_state_exit, text_buffer(from));
                EACH_STATE_MACHINE_OBSERVER(p, on_transition, text_buffer(from), text_buffer(to));
                p->state = to;
                EACH_STATE_MACHINE_OBSERVER(p, on_state_entered, text_buffer(to));
                break;
            }
        }
        return;
    }
    cJSON_DeleteItemFromObject(input, "value");
    cJSON_AddItemToObject(input, "value", cJSON_Duplicate(value, 1));
}

static int post(Player *p, const char *type) {
    if (!p->running) return 1;
    cJSON *interaction, *action;
    cJSON_ArrayForEach(interaction, get(p->machine, "interactions")) {
        if (strcmp(text(interaction, "type"), type)) continue;
        cJSON_ArrayForEach(action, get(interaction, "actions")) act(p, action);
    }
    return 0;
}

int32_t uniffi_welverio_player_fn_method_welverioplayer_post_event(Player *p, RustBuffer event, RustCallStatus *status) {
    static const char *types[] = {
        "PointerDown", "PointerUp", "PointerMove", "PointerEnter", "PointerExit", "Click", "OnComplete", "OnLoopComplete",
    };
    const uint8_t *in = event.data;
    int32_t result = post(p, types[get_u32(&in) - 1]);
    free(event.data);
    release(p);
    return result;
}

int8_t uniffi_welverio_player_fn_method_welverioplayer_state_machine_stop(Player *p, RustCallStatus *status) {
    int8_t stopped = p->running;
    if (stopped) {
        p->running = 0;
        EACH_STATE_MACHINE_OBSERVER(p, on_stop);
    }
    release(p);
    return stopped;
}

static void start_state_machine(Player *p, zip_t *zip) {
    char name[512];
    snprintf(name, sizeof name, "states/%s.json", p->state_machine_id);
    p->machine = read_json(zip, name);
    p->state = cJSON_GetStringValue(get(p->machine, "initial"));
    if (!p->state) {
        state_machine_error(p, "cannot read the state machine %s", p->state_machine_id);
        return;
    }
    p->running = 1;
    EACH_STATE_MACHINE_OBSERVER(p, on_start);
    EACH_STATE_MACHINE_OBSERVER(p, on_state_entered, text_buffer(p->state));
}

/* The start of a cycle, where playback begins and where a loop puts it back. */
static void rewind_cycle(Player *p) {
    int reverse = p->mode == REVERSE || p->mode == REVERSE_BOUNCE;
    p->frame = reverse ? p->end : p->start;
    p->direction = reverse ? -1 : 1;
    p->returning = 0;
}

static int8_t play(Player *p) {
    if (!p->animation || p->playback == PLAYING) return 0;
    if (p->playback == STOPPED) {
        rewind_cycle(p);
        p->loops = 0;
    }
    p->playback = PLAYING;
    EACH_OBSERVER(p, on_play);
    return 1;
}

int8_t uniffi_welverio_player_fn_method_welverioplayer_load_archive(Player *p, RustBuffer path_buffer, RustCallStatus *status) {
    char *path = strndup((const char *)path_buffer.data, path_buffer.len), name[512];
    zip_t *zip = zip_open(path, ZIP_RDONLY, NULL);
    free(path);
    free(path_buffer.data);
    unload(p);
    if (zip) {
        p->manifest = read_json(zip, "manifest.json");
        const char *id = cJSON_GetStringValue(get(get(p->manifest, "initial"), "animation"));
        if (!id) id = cJSON_GetStringValue(get(cJSON_GetArrayItem(get(p->manifest, "animations"), 0), "id"));
        if (id) {
            snprintf(name, sizeof name, "animations/%s.json", id);
            p->animation = read_json(zip, name);
        }
    }
    if (!p->animation) {
        unload(p);
        if (zip) zip_close(zip);
        EACH_OBSERVER(p, on_load_error);
        release(p);
        return 0;
    }
    cJSON *marker = find(get(p->animation, "markers"), "cm", p->marker);
    if (p->segments == 2) {
        p->start = p->segment[0];
        p->end = p->segment[1];
    } else if (marker) {
        p->start = number(marker, "tm");
        p->end = p->start + number(marker, "dr");
    } else {
        p->start = number(p->animation, "ip");
        p->end = number(p->animation, "op");
    }
    EACH_OBSERVER(p, on_load);
    if (*p->state_machine_id) start_state_machine(p, zip);
    zip_close(zip);
    if (p->autoplay) play(p);
    release(p);
    return 1;
}

static void put_optional_str(Out *o, const cJSON *item) {
    put_u8(o, cJSON_IsString(item));
    if (cJSON_IsString(item)) put_str(o, item->valuestring);
}

/* An optional list of strings, or with a key, of the objects' values under it. */
static void put_optional_list(Out *o, const cJSON *list, const char *key) {
    cJSON *item;
    put_u8(o, list != NULL);
    if (!list) return;
    put_u32(o, cJSON_GetArraySize(list));
    cJSON_ArrayForEach(item, list) put_str(o, key ? text(item, key) : str(item));
}

RustBuffer uniffi_welverio_player_fn_method_welverioplayer_manifest(Player *p, RustCallStatus *status) {
    Out o = { 0 };
    const cJSON *m = p->manifest, *initial = get(m, "initial"), *animations = get(m, "animations");
    cJSON *animation;
    put_u8(&o, m != NULL);
    if (m) {
        put_optional_str(&o, get(m, "version"));
        put_optional_str(&o, get(m, "generator"));
        put_u8(&o, initial != NULL);
        if (initial) {
            put_optional_str(&o, get(initial, "animation"));
            put_optional_str(&o, get(initial, "stateMachine"));
        }
        put_u32(&o, cJSON_GetArraySize(animations));
        cJSON_ArrayForEach(animation, animations) {
            put_str(&o, text(animation, "id"));
            put_optional_str(&o, get(animation, "name"));
            put_optional_str(&o, get(animation, "initialTheme"));
            put_optional_list(&o, get(animation, "themes"), NULL);
            put_optional_str(&o, get(animation, "background"));
        }
        put_optional_list(&o, get(m, "themes"), "id");
        put_optional_list(&o, get(m, "stateMachines"), "id");
    }
    release(p);
    return to_buffer(&o);
}

RustBuffer uniffi_welverio_player_fn_method_welverioplayer_markers(Player *p, RustCallStatus *status) {
    Out o = { 0 };
    const cJSON *markers = get(p->animation, "markers");
    cJSON *marker;
    put_u32(&o, cJSON_GetArraySize(markers));
    cJSON_ArrayForEach(marker, markers) {
        put_str(&o, text(marker, "cm"));
        put_f32(&o, number(marker, "tm"));
        put_f32(&o, number(marker, "dr"));
    }
    release(p);
    return to_buffer(&o);
}

int8_t uniffi_welverio_player_fn_method_welverioplayer_play(Player *p, RustCallStatus *status) {
    int8_t changed = play(p);
    release(p);
    return changed;
}

int8_t uniffi_welverio_player_fn_method_welverioplayer_pause(Player *p, RustCallStatus *status) {
    int8_t changed = p->playback == PLAYING;
    if (changed) {
        p->playback = PAUSED;
        EACH_OBSERVER(p, on_pause);
    }
    release(p);
    return changed;
}

int8_t uniffi_welverio_player_fn_method_welverioplayer_stop(Player *p, RustCallStatus *status) {
    int8_t changed = p->playback != STOPPED;
    if (changed) {
        p->playback = STOPPED;
        EACH_OBSERVER(p, on_stop);
    }
    release(p);
    return changed;
}

int8_t uniffi_welverio_player_fn_method_welverioplayer_tick(Player *p, RustCallStatus *status) {
    int8_t playing = p->playback == PLAYING;
    if (playing) {
        float target = p->direction > 0 ? p->end : p->start;
        p->frame += p->speed * p->direction;
        if (p->direction > 0 ? p->frame >= target : p->frame <= target) p->frame = target;
        EACH_OBSERVER(p, on_frame, p->frame);
        EACH_OBSERVER(p, on_render, p->frame);
        if (p->frame == target) {
            if ((p->mode == BOUNCE || p->mode == REVERSE_BOUNCE) && !p->returning) {
                p->direction = -p->direction;
                p->returning = 1;
            } else if (p->loop) {
                p->loops++;
                EACH_OBSERVER(p, on_loop, p->loops);
                post(p, "OnLoopComplete");
                rewind_cycle(p);
            } else {
                p->playback = STOPPED;
                EACH_OBSERVER(p, on_complete);
                post(p, "OnComplete");
            }
        }
    }
    release(p);
    return playing;
}
