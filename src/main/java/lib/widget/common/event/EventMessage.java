package lib.widget.common.event;

/** General-purpose EventBus message; the login screen subscribes to it (nothing posts one yet). */
public class EventMessage {
}
