// Reads the details of a healed element for ElementDetailsCaptureService: arguments[0] is the
// element (arguments[1], a shadow root it was found in, is not needed to read it). Returns its tag,
// text, attributes, position and parents (level 1 the nearest), or success false with the error.
try {
  var element = arguments[0];
  var attributesOf = function (node) {
    var attributes = {};
    for (var i = 0; i < node.attributes.length; i++) {
      attributes[node.attributes[i].name] = node.attributes[i].value;
    }
    return attributes;
  };
  var parentHierarchy = [];
  for (var parent = element.parentElement, level = 1; parent; parent = parent.parentElement, level++) {
    parentHierarchy.push({tagName: parent.tagName.toLowerCase(), level: level, attributes: attributesOf(parent)});
  }
  var rect = element.getBoundingClientRect();
  return {
    success: true,
    tagName: element.tagName.toLowerCase(),
    textContent: element.textContent,
    attributes: attributesOf(element),
    position: {x: rect.x, y: rect.y, width: rect.width, height: rect.height},
    parentHierarchy: parentHierarchy
  };
} catch (e) {
  return {success: false, error: String(e)};
}
