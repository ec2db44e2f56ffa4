/*
 * Servlet filter, placed first in the chain, that strips one trailing slash from request paths so
 * later handlers see /api/x for /api/x/. When the check passes, a wrapper overrides the request
 * URI and servlet path; otherwise the original request goes on unchanged.
 */
package com.draralio.testengine.config;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletRequestWrapper;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class TrailingSlashRequestFilter extends OncePerRequestFilter {

  @Override
  protected void doFilterInternal(HttpServletRequest request,
      HttpServletResponse response,
      FilterChain filterChain) throws ServletException, IOException {
    String uri = request.getRequestURI();
    if (hasTrimmableSlash(uri, request.getContextPath())) {
      filterChain.doFilter(new TrimmedPathRequest(request, uri), response);
      return;
    }
    filterChain.doFilter(request, response);
  }

  private boolean hasTrimmableSlash(String uri, String contextPath) {
    if (uri == null || !uri.endsWith("/")) {
      return false;
    }
    int contextLength = contextPath == null ? 0 : contextPath.length();
    // The part after the context path must be longer than one character, so the root is never
    // trimmed: with context /app, URI /app/ gives 5-4=1 and passes through, while /app/x/ gives
    // 7-4=3 and is trimmed.
    return uri.length() - contextLength > 1;
  }

  private static final class TrimmedPathRequest extends HttpServletRequestWrapper {
    private final String trimmedUri;

    private TrimmedPathRequest(HttpServletRequest request, String uri) {
      super(request);
      // Only one slash is removed, so /a// becomes /a/.
      this.trimmedUri = uri.substring(0, uri.length() - 1);
    }

    @Override
    public String getRequestURI() {
      return trimmedUri;
    }

    @Override
    public String getServletPath() {
      String servletPath = super.getServletPath();
      if (servletPath == null || servletPath.length() <= 1 || !servletPath.endsWith("/")) {
        return servletPath;
      }
      return servletPath.substring(0, servletPath.length() - 1);
    }
  }
}
