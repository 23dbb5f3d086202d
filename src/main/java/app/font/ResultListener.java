package app.font;

// Receives a task's result, or null when the task failed
interface ResultListener {
    void onResult(Object result);
}
