window.sonnetScript = 'loaded';
