// Runs as each Brame page starts loading: hands the page's events (messages with an eventName) to the app's
// JavaScript interface FenmeniaAppBrame.onBrameEvent(eventName, data).
window.addEventListener('message', function (message) {
  var event = message.data;
  if (event && event.eventName && window.FenmeniaAppBrame) {
    FenmeniaAppBrame.onBrameEvent(String(event.eventName), JSON.stringify(event.data || {}));
  }
});
